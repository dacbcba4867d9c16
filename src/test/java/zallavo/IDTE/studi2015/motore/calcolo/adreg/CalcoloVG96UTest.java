/*
 * Checks CalcoloVG96U against the vg96u test position and variants of it. It covers the
 * discriminant-analysis variables, the regression variables and the cluster probabilities built
 * from them. It also covers the territorial and field helpers reached through Calcolo. The
 * expected values are worked out by hand from the position's fields.
 */
package zallavo.IDTE.studi2015.motore.calcolo.adreg;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.Test;

import zallavo.IDTE.studi2015.PosizioniDiProva;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.common.calcolo.discriminante.ProbabilitaAppartenenzaCluster;

class CalcoloVG96UTest {

	// ADD_N = titolare 1 + (624 + 156) / 312 + apprendisti 0 + collaboratore familiare 1
	private static final double ADD_N = 4.5;

	@Test
	void variabiliDellAnalisiDiscriminante() throws Exception {
		List<Double> ad = new CalcoloVG96U(PosizioniDiProva.vg96u()).getAD();

		// The first thirteen values are the D and E fields in the order they are declared. Then
		// comes ADD_N. The last two, 200 and 100, match the sums of B00801 (120 + 80) and B01001
		// (60 + 40) over the two local units.
		assertEquals(Arrays.asList(60.0, 20.0, 10.0, 5.0, 5.0, 150.0, 30.0, 10.0, 2.0, 1.0, 3.0, 0.0, 1.0,
				ADD_N, 200.0, 100.0), ad);
	}

	@Test
	void variabiliDiRegressione() throws Exception {
		List<?> reg = new CalcoloVG96U(PosizioniDiProva.vg96u()).getRegressione();

		// CVPROD = 15000 + 40000 + 10000 - 18000, piu' KNMACV 500
		double cvprod = 47500;
		// differenziali di H501 e F205: media arrotondata a 4 decimali
		double sociColRetr = 1 * 1.1025;
		double totCostiLogRedd = Math.log10(12000 + 3900 + 35000 + cvprod) * 1.0066;
		// Index 4 (20000) is B00501 of both units, 12000 + 8000. Index 9 (15900) is 12000 + 3900.
		// The last value is the square root of F02901.
		assertEquals(Arrays.asList(3900.0, 300.0, 12000.0, 35000.0, 20000.0, cvprod, 2.0, 3000.0, sociColRetr,
				15900.0, totCostiLogRedd, Math.sqrt(60000)), reg);

		// KNNUCV sostituisce il CVPROD; una sola unita' a Torino; sei mesi di attivita'
		Hashtable<String, String> p = PosizioniDiProva.vg96u();
		// Sets KNNUCV, halves the months, adds MaggiorKWH and moves the second unit to L219. The
		// line after drops the first unit's comune.
		PosizioniDiProva.metti(p, "KNNUCV=20000", "MesiAttivita=6", "MaggiorKWH=1000", "B00101#2=L219");
		p.remove("B00101#1");
		reg = new CalcoloVG96U(p).getRegressione();
		// KNNUCV takes the place of CVPROD at index 5.
		assertEquals(20000.0, reg.get(5));
		// MaggiorKWH 1000 is added to the B00501 total.
		assertEquals(12000.0 + 8000 + 1000, reg.get(4));
		// The factor changes with the single remaining comune, and 0.5 matches six months out of
		// twelve.
		assertEquals(0.5 * 1.0421, (Double) reg.get(8), 1e-12);
		assertEquals(Math.log10(12000 + 3900 + 35000 + 20000) * 1.0153, (Double) reg.get(10), 1e-12);
		// The square root of F02901 is scaled by the same 0.5.
		assertEquals(Math.sqrt(60000) * 0.5, (Double) reg.get(11), 1e-12);
	}

	@Test
	void probabilitaDiAppartenenzaAiCluster() throws Exception {
		List<Double> prob = new ProbabilitaAppartenenzaCluster()
				.calcolaProbabilitaAppartenenzaCluster(new CalcoloVG96U(PosizioniDiProva.vg96u()));

		// punteggi di Fisher dai coefficienti di dati/discriminante/VG96U.txt
		double[] punteggi = { -2 + 0.05 * 60 + 0.1 * ADD_N, -1 + 0.08 * 20, -1.5 + 0.09 * 10 + 0.2 * 3,
				-1 + 0.1 * 5 + 0.3 * 1, -4 + 0.5 * ADD_N + 0.005 * 200 + 0.005 * 100 };
		// Softmax: each probability is exp of its score divided by the sum of all five exps.
		double somma = Arrays.stream(punteggi).map(Math::exp).sum();
		assertEquals(5, prob.size());
		for (int k = 0; k < 5; k++) {
			assertEquals(Math.exp(punteggi[k]) / somma, prob.get(k), 1e-12);
		}
		assertEquals(1.0, prob.stream().mapToDouble(Double::doubleValue).sum(), 1e-12);
		// Cluster 1 has the top score, -2 + 3 + 0.45 = 1.45. The others score 0.6, 0, -0.2 and
		// -0.25, so its probability is the largest.
		assertEquals(prob.get(0), prob.stream().max(Double::compare).get());
	}

	@Test
	void regoleTerritorialiEDeiCampi() throws Exception {
		Hashtable<String, String> p = PosizioniDiProva.vg96u();
		Calcolo calcolo = new CalcoloVG96U(p);
		String[] campiComune = { "B00101" };

		// An unknown comune code gives -1 rather than an exception.
		assertEquals(2, calcolo.getClusterTerritoriale(SystemPath.FILE_COMTR, "F205", 0));
		assertEquals(-1, calcolo.getClusterTerritoriale(SystemPath.FILE_COMTR, "Z999", 0));

		// Roma nel cluster 1, Milano nel 2 (la tabella ha 4 cluster)
		assertArrayEquals(new double[] { 1, 1, 0, 0 },
				calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, "B00101", campiComune, true, false));
		// Counts the units whose B00101 is filled in.
		assertEquals(2, calcolo.getUnitaLocaliCompilate(campiComune));

		// nessuna unita' compilata: il comune anagrafico conta solo se richiesto
		p.put("B00101#1", "");
		p.remove("B00101#2");
		assertEquals(0, calcolo.getUnitaLocaliCompilate(campiComune));
		// With no unit filled in, the true flag makes the registry comune H501 (cluster 1) count,
		// and false leaves every cluster at 0.
		assertArrayEquals(new double[] { 1, 0, 0, 0 },
				calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, "B00101", campiComune, true, false));
		assertArrayEquals(new double[] { 0, 0, 0, 0 },
				calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, "B00101", campiComune, false, false));

		// A field missing from the position throws, with its name in the message, while a field
		// that is present but empty (A00502) reads as 0.
		Exception e = assertThrows(Exception.class, () -> calcolo.getDoubleValue("F99999"));
		assertTrue(e.getMessage().contains("F99999"));
		assertEquals(0, calcolo.getDoubleValue("A00502"));
	}

}
