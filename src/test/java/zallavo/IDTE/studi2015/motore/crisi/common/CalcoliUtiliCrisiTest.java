/*
 * Checks that the anti-crisis corrective total adds only KACOR1 to KACOR4.
 */
package zallavo.IDTE.studi2015.motore.crisi.common;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class CalcoliUtiliCrisiTest {

	@Test
	void totaleSommaKACOR1_4PresentiESoloQuelli() throws Exception {
		Hashtable<String, String> posizione = new Hashtable<>();
		posizione.put("KACOR1", "100");
		posizione.put("KACOR3", "250,5");
		posizione.put("KACOR4", "");
		posizione.put("KACOR5", "9999");
		posizione.put("KGRIST", "50000");

		// 100 plus "250,5" read as 250.5 gives 350.5. The absent KACOR2 and empty KACOR4 add
		// nothing, and KACOR5 and KGRIST stay out.
		assertEquals(350.5, CalcoliUtiliCrisi.getTotaleCorrettiviAnticrisi(posizione), 1e-9);
	}

}
