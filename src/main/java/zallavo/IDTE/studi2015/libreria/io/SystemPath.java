package zallavo.IDTE.studi2015.libreria.io;

import java.io.File;

/**
 * Percorsi dei dati di GE.RI.CO.: i dati sono risorse del classpath sotto dati/
 */
public interface SystemPath {

	String GERICO_DATI = "dati/";
	String FILE_SEPARATOR_JAR = "/";

	// tabelle territoriali (nomi simbolici dei file sotto dati/territorialita)
	String FILE_COMTR = "COMTR";
	String FILE_GENTR = "GENTR";
	String FILE_SM21TER = "SM21TER";
	String FILE_SGPROVTR = "SGPROVTR";
	String FILE_SG50TREG = "SG50TREG";

	// tabelle dei differenziali comunali
	String FILE_DIFFERENZIALI_SGCOMP3 = "SGCOMP3";
	String FILE_DIFFERENZIALI_COMUNALE_REDDITO = "DIFFCOMRED";

	// file di trace del correttivo anticrisi
	String FILE_TRACE_CORRETTIVO5 = System.getProperty("java.io.tmpdir") + File.separator + "traceCorrettivo5.txt";

}
