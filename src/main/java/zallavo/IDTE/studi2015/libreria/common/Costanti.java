/*
 * Shared constants: two year numbers and named study codes as upper-case five-character strings.
 * CodiciStudio.CodiciStudioService compares a year against ANNO_2013 and ANNO_2014 to pick which
 * code list to search. Its lists hold their own string literals rather than these constants, so
 * editing a value here does not change those lookups.
 */
package zallavo.IDTE.studi2015.libreria.common;

public class Costanti {
	
	/*------------------------------------------------------------------*/
	/* Costanti																												   */
	/*------------------------------------------------------------------*/
	
	/** Anno del 2013 */
	public static final int ANNO_2013 = 2013;
	
	/** Anno del 2014 */
	public static final int ANNO_2014 = 2014;
	
	/*------------------------------------------------------------------*/
	/* Codici studio 										  																		   */
	/*------------------------------------------------------------------*/
	
	public static final String CODICE_STUDIO_WG36U = "WG36U";
	
	/**
	 * VG40U also appears in the 2013 list and in the 2010 corrective-factor list of CodiciStudio.
	 */
	public static final String CODICE_STUDIO_VG40U = "VG40U";
	
	public static final String CODICE_STUDIO_VG46U = "VG46U";
	
	public static final String CODICE_STUDIO_WG58U = "WG58U";
	
	/**
	 * VG69U is listed in CodiciStudio for 2013, the 2010 corrective factor and the old-procedure
	 * new-txt format.
	 */
	public static final String CODICE_STUDIO_VG69U = "VG69U";
	
	public static final String CODICE_STUDIO_VG73A = "VG73A";
	
	/**
	 * CodiciStudio lists this code in lower case under double accounting; equalsIgnoreCase still
	 * matches it against this value.
	 */
	public static final String CODICE_STUDIO_VG73B = "VG73B";
	
	public static final String CODICE_STUDIO_VG77U = "VG77U";
	
	public static final String CODICE_STUDIO_VG79U = "VG79U";
	
	public static final String CODICE_STUDIO_VG82U = "VG82U";
	
	public static final String CODICE_STUDIO_VG87U = "VG87U";
	
	/**
	 * Matches the lower-case "vk10u" in the self-employment list because lookups there ignore
	 * case.
	 */
	public static final String CODICE_STUDIO_VK10U = "VK10U";
	
	public static final String CODICE_STUDIO_VK19U = "VK19U";
	
	public static final String CODICE_STUDIO_VK22U = "VK22U";
	
	public static final String CODICE_STUDIO_VK23U = "VK23U";
	
	public static final String CODICE_STUDIO_VK24U = "VK24U";
	
	public static final String CODICE_STUDIO_VK25U = "VK25U";
	
	public static final String CODICE_STUDIO_VK28U = "VK28U";
	
	public static final String CODICE_STUDIO_VK29U = "VK29U";
	
	public static final String CODICE_STUDIO_VM13U = "VM13U";
	
	public static final String CODICE_STUDIO_VM40B = "VM40B";

	public static final String CODICE_STUDIO_VM80U = "VM80U";
	
	public static final String CODICE_STUDIO_VM81U = "VM81U";
	
	public static final String CODICE_STUDIO_VM85U = "VM85U";
	
	public static final String CODICE_STUDIO_WG44U = "WG44U";
	
	public static final String CODICE_STUDIO_WG61F = "WG61F";
	
	public static final String CODICE_STUDIO_WG68U = "WG68U";
	
	public static final String CODICE_STUDIO_WG70U = "WG70U";
	
	public static final String CODICE_STUDIO_WG72A = "WG72A";
	
	public static final String CODICE_STUDIO_WG72B = "WG72B";
	
	public static final String CODICE_STUDIO_WK01U = "WK01U";

	public static final String CODICE_STUDIO_WK02U = "WK02U";
	
	public static final String CODICE_STUDIO_WK03U = "WK03U";
	
	public static final String CODICE_STUDIO_WK04U = "WK04U";
	
	public static final String CODICE_STUDIO_WK05U = "WK05U";
	
	public static final String CODICE_STUDIO_WK06U = "WK06U";
	
	public static final String CODICE_STUDIO_WK17U = "WK17U";
	
	public static final String CODICE_STUDIO_WK18U = "WK18U";
	
	public static final String CODICE_STUDIO_WK21U = "WK21U";
	
	/**
	 * WM04U is in the CodiciStudio 2014 list, so isStudioXmlV1 returns true for it.
	 */
	public static final String CODICE_STUDIO_WM04U = "WM04U";
}
