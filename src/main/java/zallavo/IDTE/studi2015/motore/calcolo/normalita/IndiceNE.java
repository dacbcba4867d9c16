package zallavo.IDTE.studi2015.motore.calcolo.normalita;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

/**
 * Indicatore di normalita' economica calcolato sulla posizione, con la soglia
 * e il coefficiente del cluster
 */
public abstract class IndiceNE {

	protected Calcolo calcolo;

	protected double sogliaRiferimento;

	protected double coeff;

	protected double valoreCalcolato;

	protected double valoreNormale;

	protected double maggiorRicavo;

	protected boolean coerente;

	private String descrizione;

	protected IndiceNE(Calcolo calcolo, String descrizione, double sogliaRiferimento) {
		this.calcolo = calcolo;
		this.descrizione = descrizione;
		this.sogliaRiferimento = sogliaRiferimento;
	}

	/**
	 * Indicatore con soglia massima: A = 100 * dichiarato / base, normale se A
	 * non supera la soglia B; valore normale D = B * base / 100; maggior ricavo
	 * = (dichiarato - D) * coefficiente * fattore
	 */
	protected void calcolaSogliaMassima(double dichiarato, double base, double coeff, double fattore) {
		this.coeff = coeff;
		valoreCalcolato = 100 * dichiarato / base;
		valoreNormale = sogliaRiferimento * base / 100;
		coerente = valoreCalcolato <= sogliaRiferimento;
		maggiorRicavo = coerente ? 0 : (dichiarato - valoreNormale) * coeff * fattore;
	}

	public boolean isCoerente() {
		return coerente;
	}

	public double getMaggiorRicavo() {
		return maggiorRicavo;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public double getValoreCalcolato() {
		return valoreCalcolato;
	}

	public double getSogliaRiferimento() {
		return sogliaRiferimento;
	}

	public double getValoreNormale() {
		return valoreNormale;
	}

	public double getCoeff() {
		return coeff;
	}

}
