package zallavo.IDTE.studi2015.motore.calcolo.normalita;

import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio.CodiciStudioService;
import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CalcoliQuadroF;

import java.util.Hashtable;

/**
 * Incidenza degli ammortamenti per beni strumentali mobili rispetto al valore
 * degli stessi (soglia massima)
 * 
 * SPESE_BENI_STRUM e G_SPESE_BENI_STRUM: beni di costo unitario non superiore
 * a 516,46 euro (quadro F e G)
 */
public class AmmBeniNE extends IndiceNE {

	private double coeffPRIV;

	public AmmBeniNE(Calcolo calcolo, String descrizione, double sogliaRiferimento, double coeff, double coeffPRIV)
			throws Exception {
		super(calcolo, descrizione, sogliaRiferimento);
		this.coeffPRIV = coeffPRIV;

		Hashtable posizione = calcolo.getPosizione();
		String codiceStudio = calcolo.getCodiceStudio();
		double ammortamenti;
		double valoreBeni;
		double fattore = 1;

		if (calcolo.tipoReddito != 2) {
			ammortamenti = CalcoliUtili.getAmmortamentiMobStrum(posizione)
					- CalcoliUtili.getDoubleValue("SPESE_BENI_STRUM", posizione);
			valoreBeni = calcolo.getDoubleValue(CalcoliQuadroF.Campo.F02901.name());
			if (CodiciStudioService.ricercaCodStudio(codiceStudio, CodiciStudio.CODICI_STUDIO_ALERT_2013_COEFF_PRIV_I)) {
				fattore = coeffPRIV;
			} else if (CodiciStudioService.isStudioFattoreCorrettivo2010(codiceStudio)) {
				fattore = calcolo.getDoubleValue("KNFCNO") / 100000;
			}
		} else {
			ammortamenti = CalcoliUtili.getAmmortamentiMobStrumG(posizione);
			// al netto dei beni di costo non superiore a 516,46 euro, tranne che per gli studi evoluti
			if (CodiciStudioService.ricercaCodStudio(codiceStudio, CodiciStudio.CODICI_STUDIO_ALERT_2013_AMMBENINE_AL_NETTO_DI_AUTONOMO)
					|| !CodiciStudioService.isStudioXmlV1(codiceStudio)) {
				ammortamenti -= CalcoliUtili.getDoubleValue("G_SPESE_BENI_STRUM", posizione);
			}
			valoreBeni = calcolo.getDoubleValue("G01401");
			if (CodiciStudioService.ricercaCodStudio(codiceStudio, CodiciStudio.CODICI_STUDIO_ALERT_2013_AMMBENINE_COEFF_PRIV_A)) {
				fattore = coeffPRIV;
			}
		}

		calcolaSogliaMassima(ammortamenti, valoreBeni, coeff, fattore);
	}

	public double getCoeffPRIV() {
		return coeffPRIV;
	}

}
