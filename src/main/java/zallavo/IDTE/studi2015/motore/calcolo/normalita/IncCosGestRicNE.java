/*
 * Computes the residual management costs against revenues with a maximum threshold. Residual costs
 * come from the position in one of two ways, chosen by whether the study is evolved. For four
 * study codes it then subtracts study-specific amounts. The base calcolaSogliaMassima receives
 * costs, revenues, coefficient and factor, and sets the computed value, normal value, coherence
 * and extra revenue.
 */
package zallavo.IDTE.studi2015.motore.calcolo.normalita;

import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio.CodiciStudioService;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CalcoliQuadroF;

import java.util.Hashtable;

/**
 * Incidenza dei costi residuali di gestione sui ricavi (soglia massima)
 */
public class IncCosGestRicNE extends IndiceNE {

	private double coeffPRIV;

	public IncCosGestRicNE(Calcolo calcolo, String descrizione, double sogliaRiferimento, double coeff,
			double coeffPRIV) throws Exception {
		super(calcolo, descrizione, sogliaRiferimento);
		this.coeffPRIV = coeffPRIV;

		Hashtable posizione = calcolo.getPosizione();
		String codiceStudio = calcolo.getCodiceStudio();
		double costiResiduali;

		if (CodiciStudioService.isStudioXmlV1(codiceStudio)) {
			// studi evoluti: al netto delle spese per giornali e omaggi
			costiResiduali = CalcoliUtili.getCostiResiduali(posizione) - CalcoliUtili.getOneriGiornaliOmaggio(posizione);
		} else {
			CalcoliQuadroF calcoliF = new CalcoliQuadroF();
			// Each term is floored at zero, so a negative term cannot lower the total: net charges
			// of -200 and other components of 500 give 500, not 300.
			costiResiduali = Math.max(calcoliF.getOneriDiversiGestioneNetto2015(posizione), 0)
					+ Math.max(calcoliF.getDeltaComponentiNegativi(posizione), 0);
		}

		// ristorni erogati ai soci
		if (codiceStudio.equals("VG73A")) {
			costiResiduali -= calcolo.getDoubleValue("Z00101");
		} else if (codiceStudio.equals("VG73B")) {
			costiResiduali -= calcolo.getDoubleValue("Z00201");
		} else if (codiceStudio.equals("WG70U")) {
			costiResiduali -= calcolo.getDoubleValue("Z02601");
		} else if (codiceStudio.equals("WG68U")) {
			// spese non documentabili
			costiResiduali -= calcolo.getDoubleValue("D06001") + calcolo.getDoubleValue("D06101");
		}

		// Only studies in this list scale the extra revenue by coeffPRIV; all others use 1.
		double fattore = CodiciStudioService.ricercaCodStudio(codiceStudio, CodiciStudio.CODICI_STUDIO_ALERT_2013_COEFF_PRIV_I)
				? coeffPRIV : 1;
		calcolaSogliaMassima(costiResiduali, CalcoliUtili.getRicavi(posizione), coeff, fattore);
	}

	public double getCoeffPRIV() {
		return coeffPRIV;
	}

}
