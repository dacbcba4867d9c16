package zallavo.IDTE.studi2015.libreria.gerico;

/**
 * Applicazioni che caricano un proprio elenco di filtri
 */
public enum Applicazioni {

	INTERATTIVO,
	TELEMATICO,
	TEST5000;

}
