package zallavo.IDTE.studi2015.motore.calcolo.normalita;

import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio.CodiciStudioService;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

/**
 * Incidenza dei canoni per beni mobili in locazione finanziaria rispetto al
 * valore degli stessi (soglia massima)
 * 
 * F02903 valore dei beni strumentali mobili in locazione finanziaria
 */
public class IncCosLocFNE extends IndiceNE {

	private double coeffPRIV;

	public IncCosLocFNE(Calcolo calcolo, String descrizione, double sogliaRiferimento, double coeff, double coeffPRIV)
			throws Exception {
		super(calcolo, descrizione, sogliaRiferimento);
		this.coeffPRIV = coeffPRIV;

		String codiceStudio = calcolo.getCodiceStudio();
		double fattore = 1;
		if (CodiciStudioService.ricercaCodStudio(codiceStudio, CodiciStudio.CODICI_STUDIO_ALERT_2013_COEFF_PRIV_I)) {
			fattore = coeffPRIV;
		} else if (CodiciStudioService.isStudioFattoreCorrettivo2010(codiceStudio)) {
			fattore = calcolo.getDoubleValue("KNFCNO") / 100000;
		}

		calcolaSogliaMassima(CalcoliUtili.getCostoGodBeniLocFin(calcolo.getPosizione()), calcolo.getDoubleValue("F02903"),
				coeff, fattore);
	}

	public double getCoeffPRIV() {
		return coeffPRIV;
	}

}
