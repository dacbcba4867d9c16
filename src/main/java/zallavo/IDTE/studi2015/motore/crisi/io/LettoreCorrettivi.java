package zallavo.IDTE.studi2015.motore.crisi.io;

import zallavo.IDTE.studi2015.motore.crisi.common.GericoCrisiConstants;
import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.territorialita.TerrChiaveValoreCodec;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Lettura dei file dei correttivi anticrisi (righe chiave;valore sotto dati/crisi)
 */
public class LettoreCorrettivi {

	/**
	 * @return dati/crisi/STUDIO + suffisso + .txt, o prof.txt per il lavoro
	 *         autonomo quando il file dipende dal tipo di reddito
	 */
	public static String getNomeFile(String codStudio, String suffisso, boolean perTipoReddito, int tipoReddito) {
		return GericoCrisiConstants.DIR_CRISI + codStudio + suffisso
				+ (perTipoReddito && tipoReddito == 2 ? GericoCrisiConstants.SUFFISSO_AUTONOMO
						: GericoCrisiConstants.SUFFISSO_IMPRESA);
	}

	/**
	 * @return indice (cluster o livello) -> coefficiente
	 * @throws IOException se il file non esiste
	 */
	public Map<Integer, Double> loadCoeffPerIndicizzazione(String nomeFile) throws IOException {
		Map<Integer, Double> mappaCoeff = new HashMap<Integer, Double>();
		for (Map.Entry<String, Double> riga : loadCoefficientiEfficienza(nomeFile).entrySet()) {
			mappaCoeff.put(Integer.valueOf(riga.getKey()), riga.getValue());
		}
		return mappaCoeff;
	}

	/**
	 * @return le chiavi KEY_TERRITORIALITA, KEY_CAMPO_COMUNE e
	 *         KEY_PRESENZA_COMUNE_ANAGRAFICO con i loro valori, anche vuoti
	 * @throws IOException se il file non esiste
	 */
	public Map<String, String> loadTerritorialitaComune(String nomeFile) throws IOException {
		return new LinearResourceCodec<Map<String, String>>() {
			@Override
			public Map<String, String> decode() throws ResourceCodecException {
				Map<String, String> mappa = new HashMap<String, String>();
				for (String riga = getLine(); riga != null; riga = getLine()) {
					String[] colonne = riga.split(";", -1);
					if (colonne.length > 1) {
						mappa.put(colonne[0].trim(), colonne[1].trim());
					}
				}
				return mappa;
			}
		}.decode(nomeFile);
	}

	/**
	 * @return chiave -> coefficiente (KEY_COEFF_INTERCETTA, KEY_COEFF_VBS, KEY_COEFF_ADDETTI)
	 * @throws IOException se il file non esiste
	 */
	public Map<String, Double> loadCoefficientiEfficienza(String nomeFile) throws IOException {
		return new TerrChiaveValoreCodec(";", 0, 1).decode(nomeFile).getMappa();
	}

}
