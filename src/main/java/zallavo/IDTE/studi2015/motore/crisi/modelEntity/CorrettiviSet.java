/*
 * Writes a trace file in which each element of a vector becomes one text line. A fresh,
 * non-appended file starts with the current date and a blank line.
 */
package zallavo.IDTE.studi2015.motore.crisi.modelEntity;

import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.GericoConstants;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

public class CorrettiviSet implements GericoConstants {
	
	public static boolean scriviTrace(Vector<?> righe, String nomeFile, boolean append) throws IOException {
		String riga = null;

		FileWriter outf = new FileWriter(nomeFile, append);
		BufferedWriter out = new BufferedWriter(outf);
		
		// Only an overwritten file gets the date header, so appended runs add rows without
		// repeating it.
		if (!append) {
			Date d = new Date();
			riga = MetodiUtili.dataAStringa(d);
			out.write(riga);
			out.newLine();
			out.newLine();
		}
		
		for (int i=0; i < righe.size(); i++) {
			// String.valueOf turns a null element into the text "null" rather than failing.
			riga = String.valueOf(righe.elementAt(i));
			out.write(riga);
			out.newLine();
		}
		
		out.close();
		outf.close();
		
		return true;
	}
}
