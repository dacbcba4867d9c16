/*
 * Holds a fixed list of study codes, each paired with an income type, for which the correction is
 * not applied. isStudioEscluso answers whether a given code and type pair is in that list. The
 * list is rebuilt in every constructor, and CorrettivoCrisi5 creates a new instance on each call.
 */
package zallavo.IDTE.studi2015.motore.crisi.common;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class EsclusioneStudiModelloPrestazioni {

	/**
	 * An inner class, so each entry is tied to its enclosing instance. It pairs a study code with
	 * its income type.
	 */
	private class Studio{
		private String codice;
		private int tipoReddito;
		private Studio(String codice,int tipoReddito){
			this.codice= codice;
			this.tipoReddito= tipoReddito;
		}
	}

	private List<Studio> studiNoCorrettivo;
	
	public EsclusioneStudiModelloPrestazioni() {
		caricaStudiNoCorrettivo();
	}

	private void caricaStudiNoCorrettivo(){
		
		//studi esclusi dal correttivo, con il relativo tipo reddito
		studiNoCorrettivo = new Vector<Studio>();
		// Every listed entry uses income type 2, so studies with any other type are never
		// excluded.
		studiNoCorrettivo.add(new Studio("VK23U",2));
		studiNoCorrettivo.add(new Studio("VK24U",2));
		studiNoCorrettivo.add(new Studio("VK25U",2));
		studiNoCorrettivo.add(new Studio("VK29U",2));
		
		studiNoCorrettivo.add(new Studio("WK01U",2));
		studiNoCorrettivo.add(new Studio("WK02U",2));
		studiNoCorrettivo.add(new Studio("WK03U",2));
		studiNoCorrettivo.add(new Studio("WK04U",2));
		studiNoCorrettivo.add(new Studio("WK05U",2));
		studiNoCorrettivo.add(new Studio("WK06U",2));
		
		studiNoCorrettivo.add(new Studio("WK17U",2));
		studiNoCorrettivo.add(new Studio("WK18U",2));
	}
	
	/**
	 * A match needs both an exact, case-sensitive code and the same income type. For example,
	 * ("VK23U", 2) returns true while ("VK23U", 1) returns false. A null code simply never
	 * matches, because equals returns false for null.
	 */
	public boolean isStudioEscluso(String codiceStudio,int tipoReddito){
		boolean esito = false;
		Iterator<Studio> iterator = studiNoCorrettivo.iterator();
		while (iterator.hasNext()){
			Studio studio = iterator.next();
			String codiceStudioStudio = studio.codice;
			int tipoRedditoStudio = studio.tipoReddito;
			if(codiceStudioStudio.equals(codiceStudio)
					&& tipoRedditoStudio == tipoReddito){
				esito = true;
				// Stops at the first match; later entries cannot change the outcome.
				break;
			}
		}
		
		return esito;
	}
}
