package zallavo.IDTE.studi2015.resources.codecs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Decodifica riga per riga una risorsa del classpath
 * 
 * @param <T> il risultato della decodifica
 */
public abstract class LinearResourceCodec<T> {

	private BufferedReader mReader;

	public abstract T decode() throws ResourceCodecException;

	/**
	 * Decodifica la risorsa indicata (es. dati/crisi/VG96U_corr2.txt)
	 * 
	 * @param nomeRisorsa
	 * @return
	 * @throws ResourceCodecException se la risorsa non esiste o non e' leggibile
	 */
	public T decode(String nomeRisorsa) throws ResourceCodecException {
		InputStream in = getClass().getClassLoader().getResourceAsStream(nomeRisorsa);
		if (in == null) {
			throw new ResourceCodecException("File non trovato: " + nomeRisorsa, null);
		}
		mReader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		try {
			return decode();
		} finally {
			try {
				mReader.close();
			} catch (IOException e) {
				throw new ResourceCodecException("Errore nella chiusura del file " + nomeRisorsa, e);
			}
		}
	}

	/**
	 * @return la riga successiva, null a fine risorsa
	 * @throws ResourceCodecException
	 */
	protected String getLine() throws ResourceCodecException {
		try {
			return mReader.readLine();
		} catch (IOException e) {
			throw new ResourceCodecException("Errore nella lettura della riga", e);
		}
	}

}
