/*
 * Decides whether one position from a calculation breaks the KE001 consistency rule on multi-year
 * stocks (RimanenzeUltra and EsistenzeUltra). The constructor passes its arguments to IndiceNice,
 * then calls by reflection the no-argument method named in formulaCO; formula1 is the method here
 * that does the work. formula1 first checks the position's study codes against the static list,
 * then either sums the two amounts or marks the check as not applicable. The outcome is left in
 * the inherited fields coerente and valoreCalcolato and in mFlagApplicabilita, which the getters
 * expose afterwards.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IIndiceConApplicabilita;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IIndiceSenzaVentili;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/*
 * nome classe: KE001 
 * descrizione: 
 * Incoerenza nel valore delle rimanenze finali e/o delle esistenze iniziali relative ad opere, forniture e servizi 
 * di durata ultrannuale. Applicabile solo ai codici studio presenti nella lista di applicazione.
 * IDTE di riferimento: KE001
 * Numero Ventili di Collegati: 0 (il controllo non presenta ventili associati)
 * Formule:
 * RimanenzeUltra + EsistenzeUltra != 0
 * 
 */
public class KE001 extends IndiceNice implements IIndiceSenzaVentili, IIndiceConApplicabilita{
	/**
	 * Code of this check, returned unchanged by getCodiceIndice.
	 */
	public static final String CODICE_INDICE="KE001"; 
	/**
	 * Fallback text returned by getDescrizioneDefault.
	 */
	public static final String DESCRIZIONE_DEFAULT = "Incoerenza A - Incoerenza nel valore delle rimanenze finali e/o delle "
			+ "esistenze iniziali relative ad opere, forniture e servizi di durata ultrannuale"; 	
	/**
	 * Study codes for which the check applies, filled once by the static block when the class
	 * loads and only read afterwards. Lookups use List.contains, so matching is exact and
	 * case-sensitive. Every entry is upper case, which is why field values are upper-cased before
	 * they are looked up.
	 */
	private static final List<String> LISTA_CODICI_STUDIO_DI_APPLICAZIONE = new ArrayList<String>();
	static{
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG98U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG99U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UK30U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM87U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM88U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG38U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG41U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG46U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG48U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG52U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG53U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG54U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG57U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG73A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG73B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG76U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG77U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG78U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG79U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG81U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG82U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG83U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG85U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG87U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG88U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG89U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG90U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG91U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG92U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG93U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG94U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG95U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG96U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VK19U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VK26U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VK28U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM11U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM12U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM13U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM17U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM23U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM24U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM31U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM33U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM34U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM36U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM37U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM39U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM40B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM41U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM42U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM43U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM44U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM46U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM47U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM48U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM80U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM81U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM82U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM83U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM84U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM85U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM86U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG31U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG33U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG34U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG36U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG37U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG39U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG44U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG55U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG58U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG60U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG61A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG61B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG61C");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG61D");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG61E");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG61F");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG61G");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG61H");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG67U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG68U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG70U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG72A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG72B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WG74U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WK08U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WK16U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM01U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM02U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM03A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM03B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM03C");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM03D");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM04U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM05U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM06A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM06B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM07U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM08U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM09A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM09B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM10U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM15A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM15B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM16U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM18A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM18B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM19U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM20U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM21A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM21B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM21C");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM21D");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM21E");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM22A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM22B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM22C");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM25A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM25B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM27A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM27B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM28U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM29U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM30U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM32U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM35U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("WM40A");
	}

	/**
	 * 0 after formula1 finds the position applicable and 1 when it does not; it keeps the int
	 * default 0 if formula1 never runs.
	 */
	private int mFlagApplicabilita;

	/**
	 * Any exception from the superclass, the class lookup or the reflective call propagates out of
	 * the constructor, so no instance is created when formulaCO names no suitable method.
	 */
	public KE001(Calcolo calcolo, String formulaCO, 
			 String descrizione, 
			 Ventilatore ventilatore, 
			 Map<String, String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		
		//invoco per riflessione il metodo della formula indicato per nome.
		Class classe = Class.forName(this.getClass().toString().substring(6));
		// No parameter types are passed, so formulaCO must name a method of this class that takes
		// no arguments; any other name makes getDeclaredMethod throw NoSuchMethodException.
		Method metodo = classe.getDeclaredMethod(formulaCO);
		// Runs after the superclass constructor, so the formula can use the inherited calcolo
		// field.
		metodo.invoke(this);
	}

	/**
	 * The primary study code and up to three secondary ones decide applicability. The result then
	 * depends only on whether the sum of the two multi-year amounts is non-zero.
	 */
	private void formula1() throws Exception{
		// Reset on every run; this formula leaves it at 0 and reports its outcome through
		// coerente.
		this.valoreCalcolato = 0;
		//verifica applicabilità
		boolean isApplicabile = this.valutaApplicabilitaCodiciStudio(calcolo.getPosizione(), "CodiceStudio", 
				"CodiceStudioSecondario2", "CodiceStudioSecondario3", "CodiceStudioSecondario4", LISTA_CODICI_STUDIO_DI_APPLICAZIONE);	
		//calcolo della condizione solo se applicabile
		if (isApplicabile){
			// Marks the position as applicable, for getFlagApplicabilita.
			mFlagApplicabilita = 0;
			Hashtable posizione = calcolo.getPosizione();
			// Example: RimanenzeUltra 1200 and EsistenzeUltra 0 give 1200, so coerente becomes 1.
			// Amounts of 500 and -500 cancel to 0, so coerente becomes 0.
			double valoreCondizione=CalcoliUtili.getRimanenzeUltra(posizione)+CalcoliUtili.getEsistenzeUltra(posizione);
			if (valoreCondizione!=0)
				this.coerente=1;
			else this.coerente=0;
		}else{
			// A position that is not applicable always gets coerente 0 and never reads the two
			// amounts.
			mFlagApplicabilita = 1;
			this.coerente=0;
		}
		
	}
	/**
	 * verifica che il codice studio principale sia presente nella lista dei codici studio di applicazione
	 * e che ciascun codice studio secondario sia vuoto oppure presente nella lista.
	 * @param posizione
	 * @param codiceCampoStudio
	 * @param codiceCampoStudioSecondario2
	 * @param codiceCampoStudioSecondario3
	 * @param codiceCampoStudioSecondario4
	 * @param listaCodiciStudioDiApplicazione
	 * @return true se l'indice è applicabile
	 */
	private boolean valutaApplicabilitaCodiciStudio(Map posizione, String codiceCampoStudio, 
			String codiceCampoStudioSecondario2, String codiceCampoStudioSecondario3, String codiceCampoStudioSecondario4,
			List<String> listaCodiciStudioDiApplicazione) {
		// All four fields must be present in the position and hold Strings. A missing key returns
		// null and toUpperCase then throws a NullPointerException, while a non-String value causes
		// a ClassCastException.
		String codiceStudio = ((String)posizione.get(codiceCampoStudio)).toUpperCase();
		String codiceStudioSecondario2 = ((String)posizione.get(codiceCampoStudioSecondario2)).toUpperCase();
		String codiceStudioSecondario3 = ((String)posizione.get(codiceCampoStudioSecondario3)).toUpperCase();
		String codiceStudioSecondario4 = ((String)posizione.get(codiceCampoStudioSecondario4)).toUpperCase();
		
		// The primary code is looked up directly, without the empty-string exemption. An empty
		// primary code therefore never matches and makes the check not applicable.
		boolean presenzaCodiceStudio = listaCodiciStudioDiApplicazione.contains(codiceStudio);
		boolean presenzaCodiceStudioSecondario2 = verificaPresenza(codiceStudioSecondario2, listaCodiciStudioDiApplicazione);
		boolean presenzaCodiceStudioSecondario3 = verificaPresenza(codiceStudioSecondario3, listaCodiciStudioDiApplicazione);
		boolean presenzaCodiceStudioSecondario4 = verificaPresenza(codiceStudioSecondario4, listaCodiciStudioDiApplicazione);
		
		// Example: primary "vg38u" becomes "VG38U" and is found, secondary 2 is "" and passes, but
		// secondary 3 "AB12U" is not listed. That gives false, and formula1 sets the flag to 1.
		boolean condizione = (presenzaCodiceStudio &&
				presenzaCodiceStudioSecondario2 &&
				presenzaCodiceStudioSecondario3 &&
				presenzaCodiceStudioSecondario4);
		return condizione;
	}

	
	/**
	 * Returns true for an empty code, so an unused secondary slot never blocks applicability. A
	 * non-empty code must be in the list.
	 */
	private boolean verificaPresenza(String codiceStudio, List<String> listaCodiciStudioDiApplicazione) {
		// Only the exact empty string is exempt; a code of spaces is looked up and fails.
		if (!codiceStudio.equals("")){
			if (!listaCodiciStudioDiApplicazione.contains(codiceStudio))
				return false;
		}
		return true;
	}

	@Override
	public int getFlagApplicabilita() {
		// Reflects the most recent formula1 run.
		return mFlagApplicabilita;
	}

	@Override
	public String getCodiceIndice() {
		// Same constant for every instance.
		return CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		// Package-private override of the IndiceNice hook that supplies the default description.
		return DESCRIZIONE_DEFAULT;
	}

}
