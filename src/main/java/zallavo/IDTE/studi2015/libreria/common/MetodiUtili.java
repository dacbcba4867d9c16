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

}
