package zallavo.IDTE.studi2015.motore.common;

import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CalcoliQuadroF;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;
import zallavo.IDTE.studi2015.resources.codecs.util.Util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;

/**
 * Funzioni di calcolo sui campi della posizione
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

}
