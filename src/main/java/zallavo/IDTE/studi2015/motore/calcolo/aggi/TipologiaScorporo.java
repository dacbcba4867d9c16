package zallavo.IDTE.studi2015.motore.calcolo.aggi;

/**
 * Tipologie di scorporo degli aggi
 */
public enum TipologiaScorporo {

	SCORPORO_SOLO_REGRESSIONE;

}
