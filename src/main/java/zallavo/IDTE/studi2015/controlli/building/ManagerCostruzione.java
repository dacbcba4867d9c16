package zallavo.IDTE.studi2015.controlli.building;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.beansModel.NonCoerenzaException;
import zallavo.IDTE.studi2015.controlli.GericoControllo;
import zallavo.IDTE.studi2015.controlli.building.costruttori.CostruttoreControllo;
import zallavo.IDTE.studi2015.controlli.building.costruttori.CostruttoreControlloStandard;
import zallavo.IDTE.studi2015.libreria.beans.ProprietaControlloBean;
import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;

import java.util.Map;

/**
 * Builds a control from its specification array and, when the control carries an error code, gives
 * it the tipologia registered for that code.
 */
public class ManagerCostruzione{


	/**************************************************************************************
	 *	Preso l'array di Stringhe con la specifica del controllo restituisce il controllo e 
	 * setta sul controllo il tipo del controllo.
	 **************************************************************************************/
	public GericoControllo costruisci(String[] specificaContr, Map<String,GericoModel> campi ) throws NonCoerenzaException{

		GericoControllo gc = null;
		CostruttoreControllo costruttore = null;

		costruttore =  new CostruttoreControlloStandard(); 

		// Only CostruttoreControlloStandard is used, and it returns null for a type tag it does
		// not list, so gc is null for such specs.
		gc = costruttore.costruisci(specificaContr, campi);
		
		//Se il controllo ha restituito un codice di errore cerco la tipologia del controllo nella mappa delle proprietà
		//e la setto nel controllo.
		String codiceErrore = gc.getCodiceErrore();
		// Controls without an error code are returned with no tipologia set.
		if(codiceErrore != null) {
			Map<String, ProprietaControlloBean> mapControlli = ApplicationContext.getMappaProprietaControlli();
			StringBuffer sbCodiceErrore = new StringBuffer();
			// The lookup key is "8" followed by the error code, e.g. code "E01" is looked up as
			// "8E01".
			sbCodiceErrore.append("8");
			sbCodiceErrore.append(codiceErrore);
			ProprietaControlloBean bean = mapControlli.get(sbCodiceErrore.toString());

			// A code with no entry stops the build with an exception instead of returning a
			// control without a tipologia.
			if(bean==null) {
				throw new NonCoerenzaException("Il messaggio per il codice errore "+sbCodiceErrore.toString()+" non e' definito.");
			}
			TipologieControlli tipologiaControllo = bean.getTipologia();
			gc.setTipologiaControllo(tipologiaControllo);
		}

		return gc;
	}


}
