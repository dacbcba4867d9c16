package zallavo.IDTE.studi2015;

import java.util.Hashtable;

/**
 * Posizione VG96U di prova: persona fisica a Roma, due unita' locali (Roma e Milano)
 */
public class PosizioniDiProva {

	/**
	 * Returns a new table on each call, so tests may change it freely.
	 */
	public static Hashtable<String, String> vg96u() {
		Hashtable<String, String> p = new Hashtable<>();
		// Empty values such as A00502 stay as empty strings, which Calcolo reads as 0. The "#n"
		// suffixes index the local units.
		metti(p, "CodiceStudio=VG96U", "CodiceFiscale=RSSMRA70A01H501U", "CodiceCatastale=H501", "MesiAttivita=12",
				// quadro A: 624 + 156 giornate di dipendenti, un collaboratore familiare
				"A00101=624", "A00201=156", "A00301=0", "A00401=1", "A00502=",
				// quadro B: due unita' locali
				"B00101#1=H501", "B00501#1=12000", "B00801#1=120", "B01001#1=60",
				"B00101#2=F205", "B00501#2=8000", "B00801#2=80", "B01001#2=40",
				// quadro D ed E
				"D00101=60", "D00201=20", "D00301=10", "D00501=5", "D00601=5", "D02601=150", "D03401=30", "D03501=10",
				"E00201=2", "E00301=1", "E00602=3", "E00702=0", "E00802=1",
				// quadro F
				"F00101=180000", "F00102=", "F00201=2000", "F00602=0", "F00702=0", "F01201=15000", "F01301=18000",
				"F01401=40000", "F01501=10000", "F01601=12000", "F01701=30000", "F01702=5000", "F01803=3000",
				"F01901=2400", "F01902=1200", "F02001=1500", "F02002=300", "F02101=800", "F02901=60000",
				// valori del calcolo
				"KNMACV=500", "KNNUCV=-1", "KNRIST=200000", "KGRIST=210000",
				// anni precedenti
				"RIC_CONG_1AP_EURO=220000", "MAG_TEO_1AP_EURO=0", "STOCK_1AP_EURO=58000", "GG_DIP_1AP_N=780", "PERC_SOCI_1AP_P=100",
				"RIC_CONG_2AP_EURO=210000", "MAG_TEO_2AP_EURO=5000", "STOCK_2AP_EURO=55000", "GG_DIP_2AP_N=780", "PERC_SOCI_2AP_P=100",
				"RIC_CONG_3AP_EURO=190000", "MAG_TEO_3AP_EURO=0", "STOCK_3AP_EURO=50000", "GG_DIP_3AP_N=624", "PERC_SOCI_3AP_P=100");
		return p;
	}

	/**
	 * Splits at the first '=', so a value may itself contain '='. An entry with no '=' throws
	 * StringIndexOutOfBoundsException. Later entries overwrite earlier ones with the same key.
	 */
	public static void metti(Hashtable<String, String> posizione, String... campi) {
		for (String campo : campi) {
			int uguale = campo.indexOf('=');
			posizione.put(campo.substring(0, uguale), campo.substring(uguale + 1));
		}
	}

}
