/*
 * Tests the coherence indices KC082 to KC087 and the incoherence checks KE001 to KE004, each built
 * on a CalcoloVG96U. Costruttore gives the index constructors a shared shape, so constructor
 * references can be passed to the helpers. verifica checks the computed value, then expects
 * getCoerente 0 inside a ±10% Ventilatore and 1 for a range lying wholly above the value. Each
 * test mutates a single position step by step, so later cases depend on fields set by earlier
 * ones.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.junit.jupiter.api.Test;

import zallavo.IDTE.studi2015.PosizioniDiProva;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloVG96U;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IIndiceConApplicabilita;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

class IndiciCoerenzaTest {

	/**
	 * Matches the constructor signature shared by the index classes, so KC082::new and the like
	 * fit here.
	 */
	interface Costruttore {
		Indice crea(Calcolo calcolo, String formula, String descrizione, Ventilatore ventilatore,
				Map<String, String> metaDati) throws Exception;
	}

	private static Indice indice(Costruttore costruttore, String formula, Hashtable<String, String> p,
			Ventilatore ventilatore) throws Exception {
		return costruttore.crea(new CalcoloVG96U(p), formula, "", ventilatore, new HashMap<String, String>());
	}

	/** il valore atteso, coerente dentro il ventilatore e anomalo fuori */
	private static void verifica(Costruttore costruttore, String formula, Hashtable<String, String> p, double atteso)
			throws Exception {
		// The range spans 90% to 110% of the expected value, which holds for a positive expected
		// value.
		Indice dentro = indice(costruttore, formula, p, new Ventilatore(atteso * 0.9, atteso * 1.1));
		assertEquals(atteso, dentro.getValoreCalcolato(), 1e-9);
		assertTrue(dentro.isCalcolabile());
		assertEquals(0, dentro.getCoerente());
		// A range starting at 110% leaves the value below it, so the index must report 1.
		assertEquals(1, indice(costruttore, formula, p, new Ventilatore(atteso * 1.1, atteso * 2)).getCoerente());
	}

	private static Hashtable<String, String> posizione() {
		Hashtable<String, String> p = PosizioniDiProva.vg96u();
		// Adds aggi and F00102 values and blanks the secondary study codes, which the KE tests
		// later set one by one.
		PosizioniDiProva.metti(p, "F00102=5000", "ESISTENZE_AGGI=500", "ACQUISTI_AGGI=4000", "RIMANENZE_AGGI=600",
				"BENI_AGGIO_RIC_FISSO=0", "CodiceStudioSecondario2=", "CodiceStudioSecondario3=",
				"CodiceStudioSecondario4=");
		return p;
	}

	private static boolean calcolabile(Costruttore costruttore, String formula, Hashtable<String, String> p)
			throws Exception {
		// A range this wide makes the outcome depend only on whether the index can be computed.
		return indice(costruttore, formula, p, new Ventilatore(-1e9, 1e9)).isCalcolabile();
	}

	@Test
	void formuleDegliIndiciDiCoerenza() throws Exception {
		Hashtable<String, String> p = posizione();
		// ricavi 177000, ricavi da aggi 5000, costo del venduto degli aggi 3900
		verifica(KC082::new, "formula2015_1", p, (177000 + 5000 - 3900) / 150.0);
		// With B00501_NEW set, formula2015_2 divides by their sum, 100 + 100 = 200, instead of
		// 150, which matches D02601.
		PosizioniDiProva.metti(p, "B00501_NEW#1=100", "B00501_NEW#2=100");
		verifica(KC082::new, "formula2015_2", p, (177000 + 5000 - 3900) / 200.0);

		// 20000 is the B00501 total of both units, 12000 + 8000.
		p.put("E03001", "4");
		verifica(KC083::new, "formulaStandard", p, 4 / 20000.0);

		// 30% from Z00701 of ricavi 182000, divided by D06701 500.
		PosizioniDiProva.metti(p, "Z00701=30", "D06701=500");
		verifica(KC084::new, "formulaStandard", p, 0.30 * (177000 + 5000) / 500);

		// coperti 11500 + 2500 su (40 + 10) * 1 + (20 + 0) * 2 posti
		PosizioniDiProva.metti(p, "B01801_NEW#1=3", "B01201#1=40", "B01301#1=10", "B01401#1=1",
				"B01801_NEW#2=1", "B01201#2=20", "B01401#2=2");
		verifica(KC085::new, "formulaCalcolo_WG36U", p, 14000 / 90.0);

		// Blanks these Z fields so that only the values set next count.
		for (String z : new String[] { "Z00101", "Z00102", "Z00401", "Z00402", "Z00501", "Z00502", "Z00601", "Z00602",
				"Z00702", "Z00801", "Z00802", "Z00901", "Z00902", "Z01001", "Z01002" }) {
			p.put(z, "");
		}
		PosizioniDiProva.metti(p, "Z00102=60", "Z00402=20", "Z00101=1000", "Z00401=500", "Z00701=");
		// 0.80 is Z00102 60 plus Z00402 20 percent, and 1500 is Z00101 1000 plus Z00401 500.
		verifica(KC086::new, "formulaStandard", p, (177000 + 5000) * 0.80 / 1500);

		PosizioniDiProva.metti(p, "D01501=60000", "D02001=30000", "Z00801=2", "Z01001=1", "Z01101=0", "MesiAttivita=6");
		// 90000 is D01501 + D02001, 3 is Z00801 + Z01001 + Z01101, and 0.5 is six months out of
		// twelve.
		verifica(KC087::new, "formula2015", p, 90000 / (3 * 0.5 * 1000));

		// descrizione vuota: quella di default dell'indice
		assertEquals(KC087.DESCRIZIONE_DEFAULT, indice(KC087::new, "formula2015", p, new Ventilatore(0, 1)).getDescrizione());
		// A given description is kept, and null metadata is accepted.
		assertEquals("Km", new KC087(new CalcoloVG96U(p), "formula2015", "Km", new Ventilatore(0, 1), null).getDescrizione());
	}

	@Test
	void regoleDiNonCalcolabilita() throws Exception {
		Hashtable<String, String> p = posizione();

		// KC082 formula2015_1: non calcolabile se P1 + P4 + P5 = 1
		assertTrue(calcolabile(KC082::new, "formula2015_1", p));
		// Raising D00101 shifts the cluster probabilities far enough to meet the exclusion rule.
		p.put("D00101", "400");
		assertFalse(calcolabile(KC082::new, "formula2015_1", p));
		// probabilita' arrotondate 0,7 / 0 / 0 / 0,2 / 0,1: in double la somma e' 0,9999999999999999
		PosizioniDiProva.metti(p, "D00101=469.9182", "D00501=213.9315", "B00801#1=4170");
		// The rule must still fire on the rounded double sum 0.9999999999999999, so the comparison
		// cannot be an exact test against 1.
		assertFalse(calcolabile(KC082::new, "formula2015_1", p));

		// valore nullo: non calcolabile solo se il flag lo dice (KC085 si', KC083 no)
		p.put("E03001", "0");
		// A zero value leaves KC083 calcolabile.
		assertTrue(calcolabile(KC083::new, "formulaStandard", p));
		PosizioniDiProva.metti(p, "B01201#1=10", "B01401#1=1");
		// With these seats set, the KC085 value becomes zero, which its flag makes
		// non-calcolabile.
		assertFalse(calcolabile(KC085::new, "formulaCalcolo_WG36U", p));

		// valore negativo: KC084 non calcolabile, KC083 calcolabile
		PosizioniDiProva.metti(p, "Z00701=30", "D06701=-500", "E03001=-1");
		assertFalse(calcolabile(KC084::new, "formulaStandard", p));
		assertTrue(calcolabile(KC083::new, "formulaStandard", p));

		// denominatore nullo
		p.put("D06701", "0");
		// D06701 0 makes the KC084 denominator zero.
		assertFalse(calcolabile(KC084::new, "formulaStandard", p));
	}

	@Test
	void incoerenzeEApplicabilita() throws Exception {
		Hashtable<String, String> p = posizione();
		// The KE checks accept a null ventilatore.
		Ventilatore nessuno = null;

		// KE001: rimanenze ed esistenze ultrannuali
		assertEquals(0, indice(KE001::new, "formula1", p, nessuno).getCoerente());
		// F00602 1000 makes KE001 report incoherence with applicability flag 0.
		p.put("F00602", "1000");
		Indice ke001 = indice(KE001::new, "formula1", p, nessuno);
		assertEquals(1, ke001.getCoerente());
		assertEquals(0, ((IIndiceConApplicabilita) ke001).getFlagApplicabilita());
		// The lowercase secondary code xx99u turns the outcome into coerente 0 with flag 1.
		p.put("CodiceStudioSecondario3", "xx99u");
		ke001 = indice(KE001::new, "formula1", p, nessuno);
		assertEquals(0, ke001.getCoerente());
		assertEquals(1, ((IIndiceConApplicabilita) ke001).getFlagApplicabilita());

		// KE002: costo del venduto e della produzione di servizi negativo
		p.put("CodiceStudioSecondario3", "vg94u");
		assertEquals(1, ((IIndiceConApplicabilita) indice(KE002::new, "formula1", p, nessuno)).getFlagApplicabilita());
		p.put("CodiceStudioSecondario3", "WG51U");
		assertEquals(0, indice(KE002::new, "formula1", p, nessuno).getCoerente());
		// Rimanenze 100000 makes the cost negative: 15000 + 40000 + 10000 - 100000 is below zero.
		p.put("F01301", "100000");
		Indice ke002 = indice(KE002::new, "formula1", p, nessuno);
		assertEquals(1, ke002.getCoerente());
		assertEquals(0, ((IIndiceConApplicabilita) ke002).getFlagApplicabilita());

		// KE003: costo del venduto degli aggi negativo; KE004: superiore ai ricavi da aggi
		assertEquals(0, indice(KE003::new, "formula1", p, nessuno).getCoerente());
		assertEquals(0, indice(KE004::new, "formula1", p, nessuno).getCoerente());
		// A BENI_AGGIO_RIC_FISSO of 4000 turns KE003 incoherent.
		p.put("BENI_AGGIO_RIC_FISSO", "4000");
		assertEquals(1, indice(KE003::new, "formula1", p, nessuno).getCoerente());
		// Raising ACQUISTI_AGGI from 4000 to 6000 turns KE004 incoherent.
		p.put("ACQUISTI_AGGI", "6000");
		assertEquals(1, indice(KE004::new, "formula1", p, nessuno).getCoerente());
	}

}
