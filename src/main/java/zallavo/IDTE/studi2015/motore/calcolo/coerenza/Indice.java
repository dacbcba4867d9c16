package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;
import java.util.Map;

/**
 * Indice di coerenza calcolato sulla posizione del calcolo
 */
public abstract class Indice {

	protected Calcolo calcolo;

	protected double valoreCalcolato;

	// 0 coerente, 1 anomalia
	protected int coerente;

	protected boolean calcolabile = true;

	protected Ventilatore ventilatore;

	private String descrizione;

	/**
	 * @param calcolo
	 * @param descrizione se vuota vale la descrizione di default dell'indice
	 * @param ventilatore intervallo di coerenza
	 * @param mappaMetaDati metadati dell'indice (non letti in questo frammento)
	 */
	public Indice(Calcolo calcolo, String descrizione, Ventilatore ventilatore, Map<String, String> mappaMetaDati) {
		this.calcolo = calcolo;
		this.ventilatore = ventilatore;
		this.descrizione = (descrizione == null || descrizione.trim().length() == 0) ? getDescrizioneDefault()
				: descrizione;
	}

	public abstract String getCodiceIndice();

	abstract String getDescrizioneDefault();

	protected double getRicavi(Hashtable posizione) throws Exception {
		return CalcoliUtili.getRicavi(posizione);
	}

	protected double getRicaviAggi(Hashtable posizione) throws Exception {
		return CalcoliUtili.getRicaviAggi(posizione);
	}

	protected double getDoubleValue(String codiceCampo) throws Exception {
		return calcolo.getDoubleValue(codiceCampo);
	}

	public double getValoreCalcolato() {
		return valoreCalcolato;
	}

	public int getCoerente() {
		return coerente;
	}

	public boolean isCalcolabile() {
		return calcolabile;
	}

	public String getDescrizione() {
		return descrizione;
	}

}
