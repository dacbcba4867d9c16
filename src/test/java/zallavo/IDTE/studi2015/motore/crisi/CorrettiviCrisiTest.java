/*
 * Tests the crisis correctives CorrettivoCrisi2 to CorrettivoCrisi5 and CorrettivoCrisiINE on the
 * vg96u position and variants of it. Each corrective reads both a CalcoloVG96U and the raw field
 * table. Most values are checked as minus KGRIST times a weighted coefficient, with per-study data
 * read from under dati/crisi. The INE case also checks its trace lines and the file that
 * CorrettiviSet.scriviTrace writes from them.
 */
package zallavo.IDTE.studi2015.motore.crisi;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import zallavo.IDTE.studi2015.PosizioniDiProva;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloVG96U;
import zallavo.IDTE.studi2015.motore.common.calcolo.discriminante.ProbabilitaAppartenenzaCluster;
import zallavo.IDTE.studi2015.motore.crisi.modelEntity.CorrettiviSet;

class CorrettiviCrisiTest {

	/**
	 * KGRIST of the vg96u position.
	 */
	private static final double KGRIST = 210000;

	/**
	 * Builds a fresh CalcoloVG96U on each call, so later changes to p take effect.
	 */
	private static double correttivo2(Hashtable<String, String> p) throws Exception {
		return new CorrettivoCrisi2(new CalcoloVG96U(p), p).getCorrettivoCrisi2();
	}

	private static double correttivo3(Hashtable<String, String> p) throws Exception {
		return new CorrettivoCrisi3(new CalcoloVG96U(p), p).getCorrettivoCrisi3();
	}

	@Test
	void correttivo2DalleProbabilitaDeiCluster() throws Exception {
		Hashtable<String, String> p = PosizioniDiProva.vg96u();
		List<Double> prob = new ProbabilitaAppartenenzaCluster()
				.calcolaProbabilitaAppartenenzaCluster(new CalcoloVG96U(p));
		double[] coeff = { -0.045, -0.030, -0.052, -0.020, -0.038 };
		double coeffPond = 0;
		for (int k = 0; k < 5; k++) {
			// Weights each cluster's coefficient by its membership probability.
			coeffPond += prob.get(k) * coeff[k];
		}
		// The product is negated, so the negative coefficients give a positive corrective.
		assertEquals(-KGRIST * coeffPond, correttivo2(p), 1e-6);

		// ricavi dichiarati (182000) sopra KNRIST
		p.put("KNRIST", "150000");
		assertEquals(0, correttivo2(p));

		// studio senza file del correttivo
		Hashtable<String, String> wg61f = PosizioniDiProva.vg96u();
		wg61f.put("CodiceStudio", "WG61F");
		// A study without its corr2 data fails with IOException naming the expected path.
		IOException e = assertThrows(IOException.class, () -> correttivo2(wg61f));
		assertTrue(e.getMessage().contains("dati/crisi/WG61F_corr2.txt"));
	}

	@Test
	void correttivo3TerritorialePerUnitaLocaliComuneAnagraficoERegioni() throws Exception {
		// unita' locali a Roma (cluster 1) e Milano (cluster 2), pesate a meta'
		Hashtable<String, String> p = PosizioniDiProva.vg96u();
		assertEquals(-KGRIST * (0.5 * -0.021 + 0.5 * -0.014), correttivo3(p), 1e-6);

		// nessun comune di unita' locale: conta il comune anagrafico (Roma)
		p.remove("B00101#1");
		p.remove("B00101#2");
		assertEquals(-KGRIST * -0.021, correttivo3(p), 1e-6);

		// WG61F: percentuali regionali dichiarate nei campi Z
		Hashtable<String, String> wg61f = PosizioniDiProva.vg96u();
		wg61f.put("CodiceStudio", "WG61F");
		// Blanks all twenty regional Z fields, then fills three that add up to 100.
		for (int i = 1; i <= 20; i++) {
			wg61f.put(String.format("Z%03d01", i), "");
		}
		PosizioniDiProva.metti(wg61f, "Z00201=30", "Z01301=50", "Z01801=20");
		// Each regional share weights its own coefficient: 30%, 50% and 20%.
		assertEquals(-KGRIST * (0.3 * -0.012 + 0.5 * -0.018 + 0.2 * -0.040), correttivo3(wg61f), 1e-6);
	}

	@Test
	void correttivo4PrestazioniDeiProfessionisti() throws Exception {
		Hashtable<String, String> p = new Hashtable<>();
		PosizioniDiProva.metti(p, "CodiceStudio=WK01U", "G00101=80000", "KNRIST=100000", "KGRIST=105000",
				"COMP_INC_ANNO_P=40", "COMP_INC_ALTRO_P=60");
		// -105000 * -0.08 * 0.60 = 5040, positive when COMP_INC_ANNO_P is 40.
		assertEquals(-105000 * -0.08 * (1 - 0.40), new CorrettivoCrisi4(new CalcoloVG96U(p), p).getCorrettivoCrisi4(), 1e-6);

		p.put("COMP_INC_ANNO_P", "35");
		// Lowering COMP_INC_ANNO_P to 35 brings the corrective to zero.
		assertEquals(0, new CorrettivoCrisi4(new CalcoloVG96U(p), p).getCorrettivoCrisi4());
	}

	@Test
	void correttivo5PerFasceDiVariazioneDiEfficienza() throws Exception {
		Hashtable<String, String> p = PosizioniDiProva.vg96u();
		CorrettivoCrisi5 corr5 = new CorrettivoCrisi5(new CalcoloVG96U(p), p);

		// The bands give 6% at -31, 4% at -20, 2.5% at -10 and 1% at -1, taken as a positive share
		// of KGRIST. A zero variation or a false flag gives 0.
		assertEquals(KGRIST * 0.060, corr5.getCorrettivoCrisi(true, -31), 1e-6);
		assertEquals(KGRIST * 0.040, corr5.getCorrettivoCrisi(true, -20), 1e-6);
		assertEquals(KGRIST * 0.025, corr5.getCorrettivoCrisi(true, -10), 1e-6);
		assertEquals(KGRIST * 0.010, corr5.getCorrettivoCrisi(true, -1), 1e-6);
		assertEquals(0, corr5.getCorrettivoCrisi(true, 0));
		assertEquals(0, corr5.getCorrettivoCrisi(false, -31));
	}

	@Test
	void correttivoINESullaDurataDelleScorte(@TempDir Path cartella) throws Exception {
		Hashtable<String, String> p = PosizioniDiProva.vg96u();
		p.put("CODE_VAR_EFF", "-12");
		double soglia = 150;
		CorrettivoCrisiINE ine = new CorrettivoCrisiINE(new CalcoloVG96U(p), p, soglia, false);

		// CVPROD 47000, esistenze 15000, rimanenze 18000, ricavi 182000, anno precedente 220000
		double ricarico = 182000.0 / 47000;
		// The lost ricavi over ricarico come to 38000 / (182000 / 47000) ≈ 9813, so the smaller
		// value, rimanenze - esistenze = 3000, wins.
		double rfCrisi = Math.round(Math.min(18000 - 15000, (220000 - 182000) / ricarico));
		assertEquals(rfCrisi, ine.getRfCrisi());
		// il calcolo puo' essere null: nessun RF_CRISI
		assertEquals(0, new CorrettivoCrisiINE(null, p, soglia, false).getRfCrisi());
		// Soglia days of CVPROD rescaled to prior-year ricavi, ≈ 23348, plus half of RF_CRISI,
		// gives 24848.
		double magMedio = Math.round(soglia / 365 * (47000.0 * 220000 / 182000) + rfCrisi / 2);
		// 365 * 24848 / 47000 ≈ 192.968, rounded to two decimals gives 192.97.
		assertEquals(Math.round(365 * magMedio / 47000 * 100) / 100.0, ine.getMaxSogliaVentileCrisi());

		Vector<String> trace = ine.getTraceCorrettivo();
		// The trace records the RF_CRISI formula followed by its value.
		assertTrue(trace.contains("@CORR5, RF_CRISI -> MAX(0; MIN(Rimanenze-Esistenze; (Ric. dich. storici - Ric. dich. ANNO_CORRENTE) / Ricarico_ANNO_CORRENTE)): " + rfCrisi));

		// il trace su file: intestazione con la data solo quando non si accoda
		Path file = cartella.resolve("trace.txt");
		// The first write does not append, so it starts with a date line and a blank line.
		CorrettiviSet.scriviTrace(trace, file.toString(), false);
		CorrettiviSet.scriviTrace(new Vector<>(List.of("riga accodata")), file.toString(), true);
		List<String> righe = Files.readAllLines(file);
		assertTrue(righe.get(0).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("", righe.get(1));
		// The trace lines follow the header, and the appended line comes last without a second
		// header.
		assertEquals(trace, righe.subList(2, righe.size() - 1));
		assertEquals("riga accodata", righe.get(righe.size() - 1));

		// variazione di efficienza non negativa: la soglia resta quella data
		p.put("CODE_VAR_EFF", "0");
		ine = new CorrettivoCrisiINE(new CalcoloVG96U(p), p, soglia, false);
		// A variation of 0 gives no RF_CRISI, and the maximum soglia equals the given soglia.
		assertEquals(0, ine.getRfCrisi());
		assertEquals(soglia, ine.getMaxSogliaVentileCrisi());
	}

}
