/*
 * Declares the one operation that builds a GericoControllo from a control specification array and
 * a map of named GericoModel fields.
 */
package zallavo.IDTE.studi2015.controlli.building.costruttori;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.beansModel.NonCoerenzaException;
import zallavo.IDTE.studi2015.controlli.GericoControllo;

import java.util.Map;

public interface CostruttoreControllo {
	
	public GericoControllo costruisci(String[] specificaControllo, Map<String,GericoModel> campi)  throws NonCoerenzaException;

}
