package zallavo.IDTE.studi2015.motore.common;

import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CalcoliQuadroF;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;
import zallavo.IDTE.studi2015.resources.codecs.util.Util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;

/**
 * Funzioni di calcolo sui campi della posizione
 * 
 * F01802 ammortamenti dei beni mobili strumentali, F01901 e F01902 canoni di
 * locazione finanziaria e non finanziaria di beni mobili, F02001 oneri diversi di
 * gestione, F02002 di cui spese per giornali, libri e omaggi, F02101 altre
 * componenti negative, F02902 valore dei beni mobili in locazione non finanziaria,
 * G00601 ammortamenti dei beni mobili strumentali (quadro G)
 */
public class CalcoliUtili {

	/**
	 * @param codiceCampo
	 * @param posizione
	 * @return il valore numerico del campo; 0 se il campo e' vuoto
	 * @throws Exception se il campo non e' presente nella posizione
	 */
	public static double getDoubleValue(String codiceCampo, Hashtable posizione) throws Exception {
		Object valore = posizione.get(codiceCampo);
		if (valore == null) {
			throw new Exception("Campo non presente nella posizione: " + codiceCampo);
		}
		String szValore = valore.toString().trim();
		if (szValore.length() == 0) {
			return 0;
		}
		return Util.toAppropriateDoubleFormat(szValore);
	}

	/**
	 * Arrotondamento come in SAS: la meta' si arrotonda lontano dallo zero
	 * 
	 * @param valore
	 * @param decimali
	 * @return
	 */
	public static double roundSas8(double valore, int decimali) {
		return BigDecimal.valueOf(valore).setScale(decimali, RoundingMode.HALF_UP).doubleValue();
	}

	public static double getRicavi(Hashtable posizione) throws Exception {
		return new RICAVI(posizione).getRICAVI();
	}

	public static double getRicaviAggi(Hashtable posizione) throws Exception {
		return new RICAVI(posizione).getRICAVI_AGGI();
	}

	public static double getRimanenzeUltra(Hashtable posizione) throws Exception {
		return getDoubleValue(CalcoliQuadroF.Campo.F00702.name(), posizione);
	}

	public static double getEsistenzeUltra(Hashtable posizione) throws Exception {
		return getDoubleValue(CalcoliQuadroF.Campo.F00602.name(), posizione);
	}

	public static double getAmmortamentiMobStrum(Hashtable posizione) throws Exception {
		return getDoubleValue("F01802", posizione);
	}

	public static double getAmmortamentiMobStrumG(Hashtable posizione) throws Exception {
		return getDoubleValue("G00601", posizione);
	}

	public static double getCostiResiduali(Hashtable posizione) throws Exception {
		return getDoubleValue("F02001", posizione) + getDoubleValue("F02101", posizione);
	}

	public static double getOneriGiornaliOmaggio(Hashtable posizione) throws Exception {
		return getDoubleValue("F02002", posizione);
	}

	/**
	 * @return ammortamenti e canoni di locazione finanziaria dei beni mobili strumentali
	 */
	public static double getCostiDispBeniStrMob(Hashtable posizione) throws Exception {
		return getAmmortamentiMobStrum(posizione) + getCostoGodBeniLocFin(posizione);
	}

	public static double getCostoGodBeniLocFin(Hashtable posizione) throws Exception {
		return getDoubleValue("F01901", posizione);
	}

	public static double getCostoGodBeniTerLocazione(Hashtable posizione) throws Exception {
		return getDoubleValue("F01902", posizione);
	}

	public static double getValBeniStrumMobLocazione(Hashtable posizione) throws Exception {
		return getDoubleValue("F02902", posizione);
	}

}
