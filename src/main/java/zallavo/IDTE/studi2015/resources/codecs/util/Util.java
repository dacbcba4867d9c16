package zallavo.IDTE.studi2015.resources.codecs.util;

public class Util {

	/**
	 * Converte un numero scritto all'italiana ("1.234,56") o con il punto
	 * decimale ("12.5")
	 * 
	 * @param valore
	 * @return
	 */
	public static double toAppropriateDoubleFormat(String valore) {
		if (valore.indexOf(',') >= 0) {
			valore = valore.replace(".", "").replace(',', '.');
		}
		return Double.parseDouble(valore);
	}

}
