package zallavo.IDTE.studi2015.libreria.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Flag di sviluppo letti da dati/settaggi.properties
 */
public class SettaggiSviluppo {

	private static final String FILE_SETTAGGI = SystemPath.GERICO_DATI + "settaggi.properties";

	/**
	 * @param flag nome del flag
	 * @return il valore del flag; false se il flag non e' impostato
	 * @throws IOException
	 */
	public static boolean getEsito(String flag) throws IOException {
		Properties settaggi = new Properties();
		try (InputStream in = SettaggiSviluppo.class.getClassLoader().getResourceAsStream(FILE_SETTAGGI)) {
			settaggi.load(in);
		}
		return Boolean.parseBoolean(settaggi.getProperty(flag));
	}

}
