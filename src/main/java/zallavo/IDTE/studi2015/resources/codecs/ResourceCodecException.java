package zallavo.IDTE.studi2015.resources.codecs;

import java.io.IOException;

/**
 * Errore nella lettura o nella decodifica di una risorsa
 */
public class ResourceCodecException extends IOException {

	private static final long serialVersionUID = 1L;

	public ResourceCodecException(String messaggio, Throwable causa) {
		super(messaggio, causa);
	}

}
