package zallavo.IDTE.studi2015.libreria.gerico;

import zallavo.IDTE.studi2015.libreria.common.Costanti;

/**
 * Interfaccia per i codice studi di settore.
 * 
 */

public interface CodiciStudio {

  /** Codici studio con doppio quadro contabile. */
  public static final String[] CODICI_STUDIO_DOPPIO_CONTABILE = {"ug99u", "uk30u", "vg41u", "vg53u", "vg73b", "vg82u", "vg87u", "vg91u", "vg93u", "vg94u", "vk19u", "vk23u", "vk26u", "vk28u", "wg74u", "wk08u", "wk16u", "wk21u"};

  /** Codici studio di lavoro autonomo. */
  public static final String[] CODICI_STUDIO_LAVORO_AUTONOMO = {"vk10u", "vk22u", "vk24u", "vk25u", "vk27u", "vk29u", "wk01u", "wk02u", "wk03u", "wk04u", "wk05u", "wk06u", "wk17u", "wk18u", "wk20u", "wk56u"};

  /** Codici studio di settore dell'anno 2013. */
  public static final String[] CODICI_STUDIO_2013 = {"UG98U", "UG99U", "UK30U", "UM87U", "UM88U", "VD05U", "VD11U", "VD15U", "VD17U", "VD22U", "VD23U", "VD25U", "VD29U", "VD30U", "VD31U", "VD36U", "VD37U", "VG38U", "VG40U", "VG46U", "VG48U", "VG52U", "VG53U", "VG54U",
    "VG69U", "VG73A", "VG73B", "VG76U", "VG77U", "VG78U", "VG79U", "VG81U", "VG82U", "VG83U", "VG85U", "VG87U", "VG88U", "VG89U", "VK10U", "VK19U", "VK22U", "VK23U", "VK24U", "VK25U", "VM11U", "VM12U", "VM13U", "VM17U", "VM23U", "VM24U", "VM31U", "VM33U",
    "VM34U", "VM36U", "VM37U", "VM39U", "VM40B", "VM42U", "VM43U", "VM44U", "VM46U", "VM48U", "WK03U", "WK04U", "WK05U", "WK18U", "WK21U"};

  /** Codici di settore dell'anno 2014. */
  public static final String[] CODICI_STUDIO_2014 = {"VD39U", "VD40U", "VD41U", "VD42U", "VD43U", "VD44U", "VD45U", "VD46U", "VD49U", "VG41U", "VG90U", "VG91U", "VG92U", "VG93U", "VG94U", "VG95U", "VK26U", "VK27U", "VK28U", "VM41U", "VM80U", "VM82U", "VM83U",
    "VM84U", "VM85U", "VM86U", "WD01U", "WD02U", "WD06U", "WD07A", "WD07B", "WD08U", "WD10U", "WD12U", "WD13U", "WD14U", "WD18U", "WD34U", "WG37U", "WG39U", "WG44U", "WG61A", "WG61B", "WG61C", "WG61D", "WG61E", "WG61F", "WG61G", "WG61H", "WG66U", "WG67U", "WG74U",
    "WK02U", "WK06U", "WK17U", "WM01U", "WM02U", "WM03A", "WM03B", "WM03C", "WM03D", "WM04U", "WM05U", "WM07U", "WM15A", "WM27A", "WM27B", "WM28U", "WM40A"};

  /** Codici di settore del 2015. */
  public static final String[] CODICI_STUDIO_2015 = {"VG57U", "VG96U", "VK29U", "VM47U", "VM81U", "WD03U", "WD04A", "WD04B", "WD09A", "WD09B", "WD16U", "WD19U", "WD20U", "WD21U", "WD24U", "WD26U", "WD27U", "WD28U", "WD32U", "WD33U", "WD35U", "WD38U", "WD47U", "WG31U",
    "WG33U", "WG34U", "WG36U", "WG50U", "WG51U", "WG55U", "WG58U", "WG60U", "WG68U", "WG70U", "WG72A", "WG72B", "WG75U", "WK01U", "WK08U", "WK16U", "WK20U", "WK56U", "WM06A", "WM06B", "WM08U", "WM09A", "WM09B", "WM10U", "WM15B", "WM16U", "WM18A", "WM18B",
    "WM19U", "WM20U", "WM21A", "WM21B", "WM21C", "WM21D", "WM21E", "WM22A", "WM22B", "WM22C", "WM25A", "WM25B", "WM29U", "WM30U", "WM32U", "WM35U"};

  /** Codici di settore che prevedono il fattore correttivo dell'anno 2010. */
  public static final String[] CODICI_STUDIO_FATTORE_CORRETTIVO_2010 = {"VK23U", "VG40U", "VG69U"};

  /** Codici non soggetti alle verifiche sulla normalità. */
  public static final String[] CODICI_STUDIO_NO_NORMALITA = {};

  /** Codici per i quali la verifica della normalità vale solo per l'impresa. */
  public static final String[] CODICI_STUDIO_NORMALITA_SOLO_IMPRESA = {};

  /** Codici studio per la normalità con condizione RF. */
  public static final String[] CODICI_STUDIO_DUSCORTE_NORMALITA_CONDIZIONE_RF = {"UG98U", "VD05U", "VD11U", "VD17U", "VD22U", "VD25U", "VD29U", "VD30U", "VD36U", "VD37U", "VD40U", "VD41U", "VD42U", "VD43U", "VD46U", "VG52U", "VG89U", "WD04B", "WD07B", "WD08U", "WD09A",
    "WD09B", "WD13U", "WD14U", "WD16U", "WD18U", "WD19U", "WD20U", "WD21U", "WD27U", "WD32U", "WD33U", "WD34U", "WD35U", "WD47U"};

  /** Codici studio per la coerenza con condizione RF. */
  public static final String[] CODICI_STUDIO_DUSCORTE_COERENZA_CONDIZIONE_RF = {"VD05U", "VD11U", "VD17U", "VD22U", "VD25U", "VD29U", "VD30U", "VD36U", "VD37U", "VD40U", "VD41U", "VD42U", "VD43U", "VD46U", "VG52U", "VG89U", "WD04B", "WD07B", "WD08U", "WD09A",
    "WD09B", "WD13U", "WD14U", "WD16U", "WD18U", "WD19U", "WD20U", "WD21U", "WD27U", "WD32U", "WD33U", "WD34U", "WD35U", "WD47U"};

  // **********************************************************************
  // INIZIO FUNZIONALITA' ALERT
  // **********************************************************************

  /** Alert 2013: ammortamenti al netto, lavoro autonomo. */
  public static final String[] CODICI_STUDIO_ALERT_2013_AMMBENINE_AL_NETTO_DI_AUTONOMO = {"VK10U", "WK21U", "WK56U"};

  /** Alert 2013: incongruenza compensi al netto. */
  public static final String[] CODICI_STUDIO_ALERT_2013_INCCNCOMPNE_AL_NETTO_DI = {"UG99U", "UK30U", "VG53U", "VG73B", "VG82U", "VG87U", "VK10U", "VK19U", "VK22U", "VK23U", "VK24U", "VK25U", "VK29U", "WK01U", "WK02U", "WK03U", "WK04U", "WK05U", "WK06U", "WK17U", "WK18U",
    "WK21U", "WK24U"};

  /** Alert 2013: incongruenza compensi, peso. */
  public static final String[] CODICI_STUDIO_ALERT_2013_INCCNCOMPNE_PESO = {"WK02U", "WK03U", "WK04U", "WK05U", "WK06U", "WK17U", "WK18U", "VK24U", "VK23U", "VK25U", "VK29U", "WK01U"};

  /** Alert 2013: incongruenza compensi, coefficiente privati. */
  public static final String[] CODICI_STUDIO_ALERT_2013_INCCNCOMPNE_COEFF_PRIV_A = {"VK10U", "VK19U", "VK22U", "WK20U", "WK21U", "WK56U"};

  /** Alert 2013: ammortamenti, coefficiente privati. */
  public static final String[] CODICI_STUDIO_ALERT_2013_AMMBENINE_COEFF_PRIV_A = {"VK10U", "VK19U", "WK20U", "WK21U", "WK56U"};

  /** Alert 2013: coefficiente privati, imprese. */
  public static final String[] CODICI_STUDIO_ALERT_2013_COEFF_PRIV_I = {"VG57U", "VG95U", "VK19U", "WK21U", "WK56U"};

  /** Codici studio con vecchio procedimento nel formato new txt. */
  public static final String[] CODICI_STUDIO_OLD_NEW_TXT = {"VG46U", "VG69U", "VG77U", "VG79U"};

  /**
   * Servizi di verifica sui codici studio.
   */
  final static class CodiciStudioService {

    /**
     * Verifica se un certo studio è evoluto nell'anno indicato (2013, 2014 o 2015).
     * 
     * @param studio
     *          Codice studio.
     * @param anno
     *          Anno da verificare.
     * @return True se evoluto, false in caso contrario.
     */
    public static boolean isStudioEvolutoAnno(final String studio, final int anno) {
      // Only 2013, 2014 and 2015 are recognised, and any other year falls through to false. For
      // example, "VG40U" gives true for 2013 and false for 2014.
      if (anno == Costanti.ANNO_2013) {
        return (ricercaCodStudio(studio, CODICI_STUDIO_2013));
      } else if (anno == Costanti.ANNO_2014) {
        return (ricercaCodStudio(studio, CODICI_STUDIO_2014));
      } else if (anno == 2015) {
        return (ricercaCodStudio(studio, CODICI_STUDIO_2015));
      }

      return false;
    }

    /**
     * Verifica se un certo studio ha il doppio quadro contabile.
     * 
     * @param studio
     *          Codice studio.
     * @return True se ha il doppio quadro contabile, false in caso contrario.
     */
    public static boolean hasDoppioQuadroContabile(final String studio) {
      // This is the same case-insensitive search as ricercaCodStudio over a lowercase list, so
      // "VG41U" matches "vg41u". A null studio throws NullPointerException.
      for (int i = 0; i < CODICI_STUDIO_DOPPIO_CONTABILE.length; i++) {
        if (studio.equalsIgnoreCase(CODICI_STUDIO_DOPPIO_CONTABILE[i])) {
          return true;
        }
      }
      return false;
    }

    /**
     * Verifica se un certo studio è di lavoro autonomo.
     * 
     * @param studio
     *          Codice studio.
     * @return True se di lavoro autonomo, false in caso contrario.
     */
    public static boolean isLavoroAutonomo(final String studio) {
      // The lowercase list is matched ignoring case, so "WK01U" counts as lavoro autonomo.
      for (int i = 0; i < CODICI_STUDIO_LAVORO_AUTONOMO.length; i++) {
        if (studio.equalsIgnoreCase(CODICI_STUDIO_LAVORO_AUTONOMO[i])) {
          return true;
        }
      }
      return false;
    }

    /**
     * Verifica se il codice studio non è soggetto alla verifica di normalità. In particolare se il contribuente è impresa si va a verificare anche la lista CODICI_STUDIO_NORMALITA_SOLO_IMPRESA.
     * 
     * @param studio
     *          Codice studio.
     * @param tipoReddito
     *          Tipo reddito impresa o lavoro autonomo.
     * @return true se il codice studio non è soggetto alla verifica, altrimenti false.
     */
    public static boolean isNoNormalita(final String studio, final int tipoReddito) {
      // tipoReddito 2: impresa
      return (ricercaCodStudio(studio, CODICI_STUDIO_NO_NORMALITA) ? true : (tipoReddito == 2 ? ricercaCodStudio(studio, CODICI_STUDIO_NORMALITA_SOLO_IMPRESA) : false));
    }

    /**
     * Verifica se un codice studio prevede il fattore correttivo dell'anno 2010.
     * 
     * @param codStudio
     *          codice studio
     * @return true/false
     */
    public static boolean isStudioFattoreCorrettivo2010(final String codStudio) {

      // Only VK23U, VG40U and VG69U return true, in any letter case.
      return (ricercaCodStudio(codStudio, CODICI_STUDIO_FATTORE_CORRETTIVO_2010));
    }

    /**
     * Verifica se un codice studio è nell'array.
     * 
     * @param studio
     *          codice studio.
     * @param arrayStudi
     *          array dei codici studio.
     * @return true/false.
     */
    public static boolean ricercaCodStudio(final String studio, final String[] arrayStudi) {

      // Matching ignores case, so "vg41u" and "VG41U" are equal. An empty array returns false
      // without reading studio; otherwise a null studio throws NullPointerException.
      for (int i = 0; i < arrayStudi.length; i++) {
        if (studio.equalsIgnoreCase(arrayStudi[i])) {
          return true;
        }
      }
      return false;
    }

    /**
     * Verifica se per un certo studio utilizzo gestione del XML v1 (studi evoluti nel 2013 o nel 2014).
     * 
     * @param studio
     *          codice studio.
     * @return True se XML v1, false in caso contrario.
     */
    public static boolean isStudioXmlV1(final String studio) {
      // XML v1 covers only studies evolved in 2013 or 2014. A code listed only for 2015, such as
      // "VG57U", returns false.
      return (isStudioEvolutoAnno(studio, Costanti.ANNO_2013) || isStudioEvolutoAnno(studio, Costanti.ANNO_2014));
    }

    /**
     * Verifica se un codice studio ha vecchio procedimento nel FORMATO NEW TXT
     *
     * @param codStudio
     *          codice studio
     * @return true/false
     */
    public static boolean isStudioOldNewTxt(final String codStudio) {

      // This is true only for VG46U, VG69U, VG77U and VG79U, in any letter case. All four also
      // appear in CODICI_STUDIO_2013, so they count as XML v1 as well.
      return (ricercaCodStudio(codStudio, CODICI_STUDIO_OLD_NEW_TXT));
    }
  }

}
