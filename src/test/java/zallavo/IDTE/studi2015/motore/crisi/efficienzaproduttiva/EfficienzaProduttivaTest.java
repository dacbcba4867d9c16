/*
 * Checks the efficiency variation from EfficienzaProduttiva against the closed-form formula for
 * three positions: a VG96U trade, a WK01U professional and a VG40U construction. Each test fills a
 * position table and builds a CalcoloVG96U from it through varEff. It then compares the
 * current-year efficiency minus the best of the three previous years, each computed with eff from
 * hand-derived output, stock and worker counts.
 */
package zallavo.IDTE.studi2015.motore.crisi.efficienzaproduttiva;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

import zallavo.IDTE.studi2015.PosizioniDiProva;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloVG96U;

class EfficienzaProduttivaTest {

	/** EFF = min(100, 100 * X / exp(a + b ln(vbs + 1) + c ln(addetti))) */
	private static double eff(double x, double vbs, double addetti, double a, double b, double c) {
		// Efficiency is capped at 100. Using vbs + 1 keeps the logarithm finite when vbs is zero.
		return Math.min(100, 100 * x / Math.exp(a + b * Math.log(vbs + 1) + c * Math.log(addetti)));
	}

	private static double varEff(Hashtable<String, String> p) throws Exception {
		Calcolo calcolo = new CalcoloVG96U(p);
		// The income type comes from the calculation's own tipoReddito rather than a fixed value.
		return new EfficienzaProduttiva().calcolaVAR_EFF(calcolo.tipoReddito, calcolo);
	}

	@Test
	void impresaVG96U() throws Exception {
		Hashtable<String, String> p = PosizioniDiProva.vg96u();
		// With 12000 of correctives, KNRIST minus them gives 188000, which exceeds revenues of
		// 182000 and so wins the max.
		PosizioniDiProva.metti(p, "KACOR2=8000", "KACOR3=4000");

		// corrente: max(ricavi 182000, KNRIST - KACOR2 - KACOR3); addetti 4,5
		// anni precedenti: ricavi + maggior ricavo, addetti = giornate / 312 + percentuale soci / 100
		double atteso = eff(188000, 60000, 4.5, 8.2, 0.33, 0.62) - Math.max(eff(220000, 58000, 3.5, 8.2, 0.33, 0.62),
				Math.max(eff(215000, 55000, 3.5, 8.2, 0.33, 0.62), eff(190000, 50000, 3, 8.2, 0.33, 0.62)));
		// A tolerance of 1e-9 allows only rounding differences between the formula and the engine.
		assertEquals(atteso, varEff(p), 1e-9);
	}

	@Test
	void professionistaWK01UConOreSettimanali() throws Exception {
		Hashtable<String, String> p = new Hashtable<>();
		PosizioniDiProva.metti(p, "CodiceStudio=WK01U", "CodiceFiscale=VRDLGU75B02F205X", "MesiAttivita=12",
				"A00101=0", "A00201=0", "A00301=0", "A00401=0", "A00502=", "G00101=60000", "G01401=20000", "KNRIST=70000");
		for (int n = 1; n <= 3; n++) {
			// Previous-year fees are 90000, 85000 and 80000 for n = 1, 2 and 3, with equal stock
			// and staff, so only year 1 gives the best efficiency.
			PosizioniDiProva.metti(p, "RIC_CONG_" + n + "AP_PROF_EURO=" + (95000 - 5000 * n), "MAG_TEO_" + n + "AP_PROF_EURO=0",
					"STOCK_" + n + "AP_PROF_EURO=22000", "GG_DIP_" + n + "AP_N=312", "COLL_" + n + "AP_N=0",
					"ORE_SETT_" + n + "AP_N=40", "SETTIMANE_" + n + "AP_N=46");
		}

		// corrente: max(compensi 60000, KNRIST 70000), il titolare; anni precedenti: un dipendente
		// piu' il professionista per 40 ore su 40 e 46 settimane su 52
		double addettiAP = 1 + 40.0 / 40 * 46 / 52;
		// addettiAP is 1 + 46/52, about 1.885, because 312 employee days count as one worker.
		double atteso = eff(70000, 20000, 1, 9.4, 0.21, 0.55) - eff(90000, 22000, addettiAP, 9.4, 0.21, 0.55);
		assertEquals(atteso, varEff(p), 1e-9);
	}

	@Test
	void costruzioniVG40UConRimanenzeEdEsistenze() throws Exception {
		Hashtable<String, String> p = new Hashtable<>();
		// Closing inventories total 60000 and opening inventories 45000, with 1000 destroyed, so
		// output is 316000. KNRIST of 280000 is lower and does not win.
		PosizioniDiProva.metti(p, "CodiceStudio=VG40U", "CodiceFiscale=BNCGPP60C03L219Y", "MesiAttivita=12",
				"A00101=312", "A00201=0", "A00301=0", "A00401=0", "A00502=", "F00101=300000", "F00102=", "F00201=0",
				"KNRIST=280000", "D09801=20000", "D09601=30000", "F00702=10000", "D09701=15000", "D09501=25000",
				"F00602=5000", "F03801=1000", "F02901=90000");
		for (int n = 1; n <= 3; n++) {
			// All three previous years are identical. Output is 329000, and workers are 312/312 +
			// 100/100 = 2.
			PosizioniDiProva.metti(p, "RIC_CONG_" + n + "AP_EURO=320000", "MAG_TEO_" + n + "AP_EURO=0",
					"RF_FINIT_" + n + "AP_EURO=18000", "RF_PRIME_PROD_" + n + "AP_EURO=25000", "RF_ART93_" + n + "AP_EURO=8000",
					"EI_FINIT_" + n + "AP_EURO=16000", "EI_PRIME_PROD_" + n + "AP_EURO=20000", "EI_ART93_" + n + "AP_EURO=6000",
					"BENI_DISTRUTTI_EI_" + n + "AP_EURO=0", "STOCK_" + n + "AP_EURO=85000", "GG_DIP_" + n + "AP_N=312",
					"PERC_SOCI_" + n + "AP_P=100");
		}

		// corrente: 300000 + rimanenze 60000 - (esistenze 45000 - beni distrutti 1000)
		// anni precedenti: 320000 + rimanenze 51000 - esistenze 42000
		double atteso = eff(316000, 90000, 2, 8.9, 0.28, 0.71) - eff(329000, 85000, 2, 8.9, 0.28, 0.71);
		// Workers are 2 in both periods, so only output and stock, 90000 against 85000, separate
		// the two efficiencies.
		assertEquals(atteso, varEff(p), 1e-9);
	}

}
