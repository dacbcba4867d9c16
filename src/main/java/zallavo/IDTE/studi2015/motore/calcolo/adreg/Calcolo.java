package zallavo.IDTE.studi2015.motore.calcolo.adreg;

import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.TipologiaScorporo;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.calcolabilita.IAggiCalcolabili;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.metodoscorporo.IMetodologiaScorporaValori;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.salvataggio.ISalvaCampiAggi;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.scorporo.ICoefficienteScorporo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.CaricatoreVentili;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.resources.codecs.territorialita.TerrChiaveValoreCodec;
import zallavo.IDTE.studi2015.v8e1moto.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2015.v8e1moto.matrici.caricamento.CaricatoreMatrici;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Calcolo di uno studio di settore sui campi della posizione.
 * 
 * I quadri multipli (unita' locali) hanno le chiavi CAMPO#n, con n da 1.
 */
public abstract class Calcolo {

	protected Hashtable posizione;

	// tipo di reddito (1 impresa, 2 lavoro autonomo)
	public int tipoReddito;

	public Calcolo(Hashtable posizione) throws Exception {
		this.posizione = posizione;

		String codiceStudio = getCodiceStudio();
		if (CodiciStudio.CodiciStudioService.hasDoppioQuadroContabile(codiceStudio)) {
			tipoReddito = Integer.parseInt(getStringValue("TipRedd"));
		} else if (CodiciStudio.CodiciStudioService.isLavoroAutonomo(codiceStudio)) {
			tipoReddito = 2;
		} else {
			tipoReddito = 1;
		}
	}

	public abstract Vector<Double> getAD() throws Exception;

	public abstract Vector getRegressione() throws Exception;

	public abstract CalcoloDiscriminante getModuloCalcoloDiscriminante();

	public abstract CaricatoreMatrici getModuloCaricatoreMatriciRegressione();

	public abstract CaricatoreVentili getModuloCaricatoreVentili();

	protected abstract ISalvaCampiAggi getModuloSalvaCampiAggi();

	protected abstract IAggiCalcolabili getModuloAggiCalcolabili();

	protected abstract ICoefficienteScorporo getModuloCalcoloCoefficienteScorporo();

	protected abstract IMetodologiaScorporaValori getModuloMetodologiaScorporaValori();

	protected abstract TipologiaScorporo getTipologiaScorporo();

	protected abstract int[] getElencoProgressiviVariabiliRegressioneDaScorporare();

	public Hashtable getPosizione() {
		return posizione;
	}

	public String getCodiceStudio() {
		return posizione.get("CodiceStudio").toString().toUpperCase();
	}

	public double getDoubleValue(String codiceCampo) throws Exception {
		return CalcoliUtili.getDoubleValue(codiceCampo, posizione);
	}

	public String getStringValue(String codiceCampo) throws Exception {
		Object valore = posizione.get(codiceCampo);
		if (valore == null) {
			throw new Exception("Campo non presente nella posizione: " + codiceCampo);
		}
		return valore.toString().trim();
	}

	public double sommaCampi(String... codiciCampo) throws Exception {
		double somma = 0;
		for (String codiceCampo : codiciCampo) {
			somma += getDoubleValue(codiceCampo);
		}
		return somma;
	}

	public double MAX(double valore1, double valore2) {
		return Math.max(valore1, valore2);
	}

	/**
	 * @return true se il contribuente e' una persona fisica (codice fiscale di 16 caratteri)
	 * @throws Exception
	 */
	public boolean isCodFisc() throws Exception {
		return getStringValue("CodiceFiscale").length() == 16;
	}

	/**
	 * @return i mesi di attivita' in dodicesimi
	 * @throws Exception
	 */
	public double getPonderazioneMesi() throws Exception {
		return getDoubleValue("MesiAttivita") / 12;
	}

	/**
	 * @return l'indice piu' alto dei quadri multipli presenti nella posizione
	 */
	public int getNumeroQuadriMultipli() {
		int numeroQuadri = 0;
		for (Object chiave : posizione.keySet()) {
			String szChiave = chiave.toString();
			int separatore = szChiave.indexOf('#');
			if (separatore > 0) {
				numeroQuadri = Math.max(numeroQuadri, Integer.parseInt(szChiave.substring(separatore + 1)));
			}
		}
		return numeroQuadri;
	}

	/**
	 * @param codiceCampo
	 * @param indice quadro multiplo, da 0
	 * @return il valore del campo nel quadro; 0 se il campo manca
	 * @throws Exception
	 */
	public double getDoubleValueQuadroMultiplo(String codiceCampo, int indice) throws Exception {
		String chiave = codiceCampo + "#" + (indice + 1);
		if (!posizione.containsKey(chiave)) {
			return 0;
		}
		return getDoubleValue(chiave);
	}

	public double getSommaUnitaLocali(String codiceCampo) throws Exception {
		double somma = 0;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			somma += getDoubleValueQuadroMultiplo(codiceCampo, i);
		}
		return somma;
	}

	/**
	 * @param campi
	 * @return il numero di unita' locali con almeno uno dei campi compilato
	 */
	public int getUnitaLocaliCompilate(String[] campi) {
		int compilate = 0;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			if (isUnitaLocaleCompilata(campi, i)) {
				compilate++;
			}
		}
		return compilate;
	}

	private boolean isUnitaLocaleCompilata(String[] campi, int indice) {
		for (String campo : campi) {
			Object valore = posizione.get(campo + "#" + (indice + 1));
			if (valore != null && valore.toString().trim().length() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Le tabelle territoriali riportano per ogni comune (codice catastale) il
	 * cluster del suo territorio, al livello (comune, provincia o regione)
	 * della tabella.
	 * 
	 * @param nomeSimbolico tabella territoriale (SystemPath)
	 * @param codiceCatastale
	 * @param tipoTerritorialita
	 * @return il cluster del comune, -1 se il comune non e' in tabella
	 * @throws Exception
	 */
	public int getClusterTerritoriale(String nomeSimbolico, String codiceCatastale, int tipoTerritorialita)
			throws Exception {
		Double cluster = caricaTabellaTerritoriale(nomeSimbolico).get(codiceCatastale);
		return cluster == null ? -1 : cluster.intValue();
	}

	/**
	 * @return per ogni cluster della tabella, il numero di unita' locali
	 *         compilate che vi ricadono (se nessuna e' compilata e anagrafica e'
	 *         true, il comune anagrafico CodiceCatastale)
	 * @throws Exception
	 */
	public double[] getClustersTerritoriali(String nomeSimbolico, String campoComune, String[] campiPerCompilata,
			boolean anagrafica, boolean provincia) throws Exception {
		Map<String, Double> tabella = caricaTabellaTerritoriale(nomeSimbolico);

		int numeroCluster = 0;
		for (Double cluster : tabella.values()) {
			numeroCluster = Math.max(numeroCluster, cluster.intValue());
		}

		double[] clusters = new double[numeroCluster];
		for (Object comune : getComuni(campoComune, campiPerCompilata, anagrafica)) {
			Double cluster = tabella.get(comune);
			if (cluster != null) {
				clusters[cluster.intValue() - 1]++;
			}
		}
		return clusters;
	}

	/**
	 * @return il differenziale del comune dell'unita' locale compilata; con piu'
	 *         unita' la media dei loro differenziali
	 * @throws Exception
	 */
	public double getSommaDifferenzialiComunali(String nomeSimbolico, String campoComune, String[] campiPerCompilata,
			boolean anagrafica) throws Exception {
		Map<String, Double> tabella = caricaTabellaTerritoriale(nomeSimbolico);

		double somma = 0;
		int trovati = 0;
		for (Object comune : getComuni(campoComune, campiPerCompilata, anagrafica)) {
			Double differenziale = tabella.get(comune);
			if (differenziale != null) {
				somma += differenziale;
				trovati++;
			}
		}
		return trovati == 0 ? 0 : somma / trovati;
	}

	/**
	 * @return i comuni delle unita' locali compilate; se nessuna e' compilata e
	 *         anagrafica e' true, il comune anagrafico
	 */
	private List<Object> getComuni(String campoComune, String[] campiPerCompilata, boolean anagrafica) {
		List<Object> comuni = new ArrayList<Object>();
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			if (isUnitaLocaleCompilata(campiPerCompilata, i)) {
				comuni.add(posizione.get(campoComune + "#" + (i + 1)));
			}
		}
		if (comuni.isEmpty() && anagrafica) {
			comuni.add(posizione.get("CodiceCatastale"));
		}
		return comuni;
	}

	private Map<String, Double> caricaTabellaTerritoriale(String nomeSimbolico) throws Exception {
		String nomeFile = SystemPath.GERICO_DATI + "territorialita" + SystemPath.FILE_SEPARATOR_JAR + nomeSimbolico
				+ ".txt";
		return new TerrChiaveValoreCodec(";", 0, 1).decode(nomeFile).getMappa();
	}

}
