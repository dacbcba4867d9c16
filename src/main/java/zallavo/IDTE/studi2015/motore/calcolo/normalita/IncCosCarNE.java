package zallavo.IDTE.studi2015.motore.calcolo.normalita;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

/**
 * Incidenza del costo per carburanti e lubrificanti sui ricavi al netto dei
 * costi di subvezione (soglia minima). Il valore normale e' l'incidenza della
 * soglia.
 * 
 * F01402 costi per carburanti e lubrificanti, F01502 costi per subvezione
 */
public class IncCosCarNE extends IndiceNE {

	private double costoCarb;

	private double costiSubvezione;

	private double ricavoNormalizzato;

	/**
	 * @param ricavoNormalizzato ricavo teorico con il costo per carburanti normalizzato
	 */
	public IncCosCarNE(Calcolo calcolo, String descrizione, double sogliaMinima, double ricavoNormalizzato)
			throws Exception {
		super(calcolo, descrizione, sogliaMinima);
		this.ricavoNormalizzato = ricavoNormalizzato;
		costoCarb = calcolo.getDoubleValue("F01402");
		costiSubvezione = calcolo.getDoubleValue("F01502");

		valoreCalcolato = 100 * costoCarb / (CalcoliUtili.getRicavi(calcolo.getPosizione()) - costiSubvezione);
		valoreNormale = sogliaMinima;
		coerente = valoreCalcolato >= sogliaMinima;
		if (!coerente) {
			maggiorRicavo = ricavoNormalizzato - calcolo.getDoubleValue("KGRIST");
		}
	}

	public double getCostoCarb() {
		return costoCarb;
	}

	public double getCostiSubvezione() {
		return costiSubvezione;
	}

	public double getRicavoNormalizzato() {
		return ricavoNormalizzato;
	}

}
