/*
 * Adds up the four anti-crisis correction levels stored in a position table and returns the total.
 * Any level whose key is absent counts as 0.
 */
package zallavo.IDTE.studi2015.motore.crisi.common;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

public class CalcoliUtiliCrisi {

	/**
	 * Only key presence is checked before conversion, which is left to
	 * CalcoliUtili.getDoubleValue. For example, a table holding level 1 = 100 and level 3 = 250
	 * returns 350.
	 */
	public static double getTotaleCorrettiviAnticrisi(Hashtable posizione)
			throws Exception {
		double corr1=0;
		double corr2=0;
		double corr3=0;
		double corr4=0;
		
		if (posizione.containsKey(GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_1LIVELLO)){
			corr1 = CalcoliUtili.getDoubleValue(
					GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_1LIVELLO, posizione);	
		}
		if (posizione.containsKey(GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_2LIVELLO)){
			corr2 = CalcoliUtili.getDoubleValue(
					GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_2LIVELLO, posizione);	
		}
		if (posizione.containsKey(GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_3LIVELLO)){
			corr3 = CalcoliUtili.getDoubleValue(
					GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_3LIVELLO, posizione);	
		}
		if (posizione.containsKey(GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_4LIVELLO)){
			corr4 = CalcoliUtili.getDoubleValue(
					GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_4LIVELLO, posizione);	
		}					
		
		return corr1+corr2+corr3+corr4;
	}

}
