package zallavo.IDTE.studi2015.libreria.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Metodi di utilita' generale
 */
public class MetodiUtili {

	/**
	 * Restituisce la data nel formato gg/mm/aaaa hh:mm:ss
	 * 
	 * @param data
	 * @return
	 */
	public static String dataAStringa(Date data) {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(data);
	}

	/**
	 * Spezza il testo in righe HTML di al piu' lunghezza caratteri, andando a
	 * capo tra una parola e l'altra
	 * 
	 * @param testo
	 * @param lunghezza
	 * @return
	 */
	public static String spezzaStringaPerJLabel(String testo, int lunghezza) {
		StringBuilder html = new StringBuilder("<html>");
		int lunghezzaRiga = 0;
		for (String parola : testo.split(" ")) {
			if (lunghezzaRiga > 0 && lunghezzaRiga + 1 + parola.length() > lunghezza) {
				html.append("<br>");
				lunghezzaRiga = 0;
			} else if (lunghezzaRiga > 0) {
				html.append(' ');
				lunghezzaRiga++;
			}
			html.append(parola);
			lunghezzaRiga += parola.length();
		}
		return html.append("</html>").toString();
	}

}
