/*
 * Holds process-wide application state in static fields, so every caller shares one copy and no
 * instance is ever created. The state is the current application, a map of control data, filters
 * grouped by type, and generic string properties keyed by dotted names. setProprieta and
 * getProprieta check the key before touching the map. The two impostaProprieta methods fill in
 * fixed values, so they must run before getProprieta can return those values. The maps are plain
 * HashMaps with no synchronization.
 */
package zallavo.IDTE.studi2015.libreria.common;

import zallavo.IDTE.studi2015.libreria.beans.ProprietaControlloBean;
import zallavo.IDTE.studi2015.libreria.gerico.Applicazioni;
import zallavo.IDTE.studi2015.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.Filtro;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.TipologieFiltri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationContext implements GericoConstants {
	
	//LA STRINGA CHE DOVRA' ESSERE VISUALIZZATA NELLA BARRA DEL TITOLO
	public static final String NOME_PROPRIETA_TITOLO_FINESTRA = "zallavo.IDPC.studi.gerico.nomeproprieta.titolofinestra";
	
	/**
	 * NOMI DELLE PROPRIETA' CHE CONTENGONO I VALORI DEI PARAMETRI DEL RECORD A
	 * */
	
	public static final String NOME_PROPRIETA_REC_A_CODICE_FORNITURA = "zallavo.IDTE.studi.gerico.nomeproprieta.reacodicefornitura";
	/**
	 * These record A keys get fixed values in impostaProprietaGenerali.
	 */
	public static final String NOME_PROPRIETA_REC_A_VERSIONE = "zallavo.IDTE.studi.gerico.nomeproprieta.recaversione";
	public static final String NOME_PROPRIETA_REC_A_DATA_VERSIONE = "zallavo.IDTE.studi.gerico.nomeproprieta.recadataversione";
	public static final String NOME_PROPRIETA_REC_A_FLAG_CONTROLLO = "zallavo.IDTE.studi.gerico.nomeproprieta.recaflagcontrollo";
	public static final String NOME_PROPRIETA_REC_A_FLAG_INTERNET = "zallavo.IDTE.studi.gerico.nomeproprieta.regaflaginternet";
	public static final String NOME_PROPRIETA_REC_A_FLAG_COMPILAZIONE = "zallavo.IDTE.studi.gerico.nomeproprieta.recaflagcompilazione";
	
	//FLAG IMPORTANTI
	public static final String NOME_PROPRIETA_TRASFERIMENTO_ATTIVO = "zallavo.IDTE.studi.gerico.nomeproprieta.trasferimentoattivo";
	/**
	 * These three flags store PROPRIETA_ATTIVA_TRUE or PROPRIETA_ATTIVA_FALSE as strings, so
	 * callers must compare against those constants, not against "true".
	 */
	public static final String NOME_PROPRIETA_CALCOLO_ATTIVO = "zallavo.IDTE.studi.gerico.nomeproprieta.calcoloattivo";
	public static final String NOME_PROPRIETA_STAMPA_ATTIVA = "zallavo.IDTE.studi.gerico.nomeproprieta.stampaattiva";
	public static final String PROPRIETA_ATTIVA_TRUE = "zallavo.IDTE.studi.gerico.nomeproprieta.attiva.true";
	public static final String PROPRIETA_ATTIVA_FALSE = "zallavo.IDTE.studi.gerico.nomeproprieta.attiva.false";
	
	/**
	 * APPLICAZIONE CORRENTE
	 * */
	private static Applicazioni nomeApplicazione;
	
	/**
	 * Map contenete i dati relativi ai controlli da effettuare
	 */	
	private static Map<String,ProprietaControlloBean> mappaProprietaControlli;
	
	/**
	 * Map contenete i vari filtri, raggruppati per tipologia
	 */	
	private static Map<TipologieFiltri,List<Filtro>> mappaFiltri = new HashMap<TipologieFiltri,List<Filtro>>();
	
	/**
	 * Map che contiene tutte le proprieta' generiche
	 * */
	private static Map<String,String> mappaProprieta = new HashMap<String,String>();  
	
	/**
	 * @return the nomeApplicazione
	 */
	public static Applicazioni getNomeApplicazione() {
		// Stays null until setNomeApplicazione is called.
		return nomeApplicazione;
	}

	/**
	 * @param nomeApplicazione the nomeApplicazione to set
	 */
	public static void setNomeApplicazione(Applicazioni nomeApplicazione) {
		ApplicationContext.nomeApplicazione = nomeApplicazione;
	}

	/**
	 * @return the mappaProprietaControlli
	 */
	public static Map<String, ProprietaControlloBean> getMappaProprietaControlli() {
		// Stays null until setMappaProprietaControlli is called, because this field has no
		// initializer.
		return mappaProprietaControlli;
	}

	/**
	 * @param mapProprietaControlli the mappaProprietaControlli to set
	 */
	public static void setMappaProprietaControlli(
			Map<String, ProprietaControlloBean> mapProprietaControlli) {
		// Keeps the caller's map by reference, so later changes the caller makes to it show up
		// here.
		mappaProprietaControlli = mapProprietaControlli;
	}
	
	public static List<Filtro> getListaFiltri(TipologieFiltri tipologiaFiltro) {
		
		// Returns null for a type never passed to addFiltro, or for any type after clearFiltri.
		return mappaFiltri.get(tipologiaFiltro);
	}
	
	public static void addFiltro(TipologieFiltri tipologiaFiltro,Filtro filtro) {
		
		List<Filtro> listaFiltri = null;
		
		// Reuses the existing list so filters accumulate per type. Two calls with the same type
		// give one list of two filters in call order.
		if(mappaFiltri.containsKey(tipologiaFiltro)) {
			listaFiltri = getListaFiltri(tipologiaFiltro);
		} else {
			listaFiltri = new ArrayList<Filtro>();
		}
		
		listaFiltri.add(filtro);
		// For an existing type this puts the same list back. That is harmless and keeps one code
		// path for both branches.
		mappaFiltri.put(tipologiaFiltro,listaFiltri);
	}
	
	public static void clearFiltri() {
		// Drops every type at once, so getListaFiltri returns null for all types afterwards.
		mappaFiltri.clear();
	}
	
	public static void setProprieta(String nomeProprieta, String proprieta)
	{
		verificaChiave(nomeProprieta);
		// Rejecting null values means a null from getProprieta always means the key was never set.
		if(proprieta == null )
		{
			throw new NullPointerException("La proprieta' non puo' assumere valore null");
		}
		mappaProprieta.put(nomeProprieta, proprieta);
	}
	
	public static String getProprieta(String nomeProprieta)
	{
		verificaChiave(nomeProprieta);
		// Returns null for a valid key that has no value yet.
		return mappaProprieta.get(nomeProprieta);
	}
	
	private static void verificaChiave(String key) {
		if(key == null )
		{
			throw new NullPointerException("La chiave non puo' assumere valore null");
		}
		// Only the exact empty string is rejected; a key of spaces passes.
		if(key.equals(""))
		{
			throw new IllegalArgumentException("La chiave non puo' essere una stringa vuota");
		}
	}

	public static void impostaProprietaGenerali()
	{
		//REC A
		setProprieta(NOME_PROPRIETA_REC_A_CODICE_FORNITURA, "GER15");
		// All record A values are fixed strings, and the flags use "1" and "0" rather than
		// booleans.
		setProprieta(NOME_PROPRIETA_REC_A_VERSIONE, "010004");
		setProprieta(NOME_PROPRIETA_REC_A_DATA_VERSIONE, "16072015");
		setProprieta(NOME_PROPRIETA_REC_A_FLAG_CONTROLLO, "1");
		setProprieta(NOME_PROPRIETA_REC_A_FLAG_INTERNET, "1");
		setProprieta(NOME_PROPRIETA_REC_A_FLAG_COMPILAZIONE, "0");
		
	}
	
	public static void impostaProprietaInterattivo() {
		// The number is concatenated as text, giving "GE.RI.CO. Applicazione Studi di Settore
		// 2015".
		setProprieta(NOME_PROPRIETA_TITOLO_FINESTRA, "GE.RI.CO. Applicazione Studi di Settore "+2015);
		// Turns all three flags on, using the TRUE constant as the value.
		setProprieta(NOME_PROPRIETA_CALCOLO_ATTIVO, PROPRIETA_ATTIVA_TRUE);
		setProprieta(NOME_PROPRIETA_TRASFERIMENTO_ATTIVO, PROPRIETA_ATTIVA_TRUE);
		setProprieta(NOME_PROPRIETA_STAMPA_ATTIVA, PROPRIETA_ATTIVA_TRUE);
	}
}
