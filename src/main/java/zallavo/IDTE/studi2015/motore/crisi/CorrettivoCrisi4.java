package zallavo.IDTE.studi2015.motore.crisi;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * Correttivo anticrisi prestazioni Professionisti
 *
 */
public class CorrettivoCrisi4 extends CorrettivoCrisi {

	/*
	 * COMP_INC_ANNO_P : % dei compensi per incarichi iniziati e completati nel
	 * periodo di imposta
	 */
	public static final String COMP_INC_ANNO_P = "COMP_INC_ANNO_P";
	/**
	 * Share of fees for engagements started in the year and completed later. Together with
	 * COMP_INC_ANNO_P it must sum to exactly 100.
	 */
	public static final String COMP_INC_ALTRO_P = "COMP_INC_ALTRO_P";

	// tabella studio settore
	private static Hashtable<String, Double> correttivo4 = new Hashtable<String, Double>();

	static {
		// studio, coeff

		correttivo4.put("VK23U", -0.08);
		correttivo4.put("VK24U", -0.08);
		correttivo4.put("VK25U", -0.08);
		correttivo4.put("VK29U", -0.08);
		correttivo4.put("WK01U", -0.08);
		correttivo4.put("WK02U", -0.08);
		correttivo4.put("WK03U", -0.08);
		correttivo4.put("WK04U", -0.08);
		correttivo4.put("WK05U", -0.08);
		correttivo4.put("WK06U", -0.08);
		correttivo4.put("WK17U", -0.08);
		correttivo4.put("WK18U", -0.08);

	}

	public CorrettivoCrisi4(Calcolo calcolo, Hashtable hashCampi) throws Exception {

		super(calcolo, hashCampi, "CORR4");

	}

	/**
	 * Correttivo anticrisi prestazioni dei professionisti.
	 * 
	 * @return
	 * @throws Exception
	 */
	public double getCorrettivoCrisi4() throws Exception {

		double corr = 0.0;
		String codiceStudio = this.mHashCampi.get("CodiceStudio").toString();

		if (isCrisiApplicabile()) {

			// When not applicable, returns 0 without writing any trace line.
			corr = calcolaCorrettivo(codiceStudio);
		}

		return corr;
	}

	/**
	 * Calcola il correttivo 4 con la formula<br/>
	 * ABB_CORR_P = -RIC_TEO*Coeff*(1-(% compensi_incarichi_iniziati_e_completati_nel_periodo_di_imposta/100)
	 * 
	 * @param codiceStudio
	 * @throws Exception
	 */
	private double calcolaCorrettivo(String codiceStudio) throws Exception {

		double RIC_TEO = CalcoliUtili.getDoubleValue("KGRIST", mHashCampi);
		
		double percCompensi_incarichi_iniziati_e_completati_nel_periodo_di_imposta = CalcoliUtili.getDoubleValue(COMP_INC_ANNO_P, mHashCampi);

		double Coeff = getCoeff(codiceStudio);

		// Only the share not completed within the year is abated. Example: RIC_TEO 100000, Coeff
		// -0.08 and 60% completed give 100000 × 0.08 × 0.4 = 3200.
		double ABB_CORR_P = -RIC_TEO * Coeff * (1 - (percCompensi_incarichi_iniziati_e_completati_nel_periodo_di_imposta/100));

		trace(concatena("RIC_TEO: ", String.valueOf(RIC_TEO)));
		trace(concatena("Coeff: ", String.valueOf(Coeff)));
		trace(concatena("%compensi_incarichi_iniziati_e_completati_nel_periodo_di_imposta: ",
				String.valueOf(percCompensi_incarichi_iniziati_e_completati_nel_periodo_di_imposta)));
		trace(concatena("ABB_CORR_P (se negativo allora 0) :", String.valueOf(ABB_CORR_P)));

		return Math.max(ABB_CORR_P, 0.0);
	}

	/**
	 * Restituisce il coefficiente del correttivo per lo studio di settore
	 * ricevuto come parametro
	 * 
	 * @param codStudio
	 * @return
	 */
	private double getCoeff(String codStudio) {

		// This is reached only after containsKey succeeded; for an unlisted study get would return
		// null here.
		return correttivo4.get(codStudio).doubleValue();
	}

	/**
	 * Verifica se il correttivo anticrisi prestazioni 4 e' applicabile oppure
	 * no
	 * 
	 * @return
	 * @throws Exception
	 */
	public boolean isCrisiApplicabile() throws Exception {

		String codiceStudio = mHashCampi.get("CodiceStudio").toString();

		boolean isSommaPercentuale100 = false;

		// 1. Studi di settore relativi al comparto professionale
		boolean isStudioPrevisto = correttivo4.containsKey(codiceStudio);
		if (!isStudioPrevisto) {

			// None of the rejection paths writes a trace line.
			return false;
		}

		// 2. Valido per i produttori di redditi di lavoro autonomo.
		boolean isTipoRedditoAutonomo = mTipoReddito == 2;
		if (!isTipoRedditoAutonomo) {

			return false;
		}

		// 3. La somma di % compensi_incarichi_iniziati_e_completati_nel_periodo_di_imposta e
		// % compensi_incarichi_iniziati_nel_periodo_di_imposta_e_completati_nei_periodi_successivi
		// deve essere pari a 100
		isSommaPercentuale100 = sommaCampiXUgualeCento();

		// 4. Ricavi dichiarati minori di quelli presunti
		boolean isCheckCompensi = isRicDichMinoreRicStim();

		// Both remaining checks run before this test, so their fields are read even when one of
		// them already fails.
		if (isStudioPrevisto && isTipoRedditoAutonomo && isSommaPercentuale100 && isCheckCompensi) {

			return true;
		}

		return false;
	}

	/**
	 * Verifica che la somma dei campi COMP_INC_ANNO_P e COMP_INC_ALTRO_P sia
	 * uguale al 100%
	 * 
	 * @return
	 * @throws Exception
	 */
	private boolean sommaCampiXUgualeCento() throws Exception {

		double QX_COMPENSI_INC_ANNO_P = CalcoliUtili.getDoubleValue(COMP_INC_ANNO_P, mHashCampi);
		double QX_COMPENSI_INC_ALTRO_P = CalcoliUtili.getDoubleValue(COMP_INC_ALTRO_P, mHashCampi);

		// This is an exact floating-point equality: 60 + 40 passes, while 60 + 39.9 fails.
		return QX_COMPENSI_INC_ANNO_P + QX_COMPENSI_INC_ALTRO_P == 100;
	}

	/**
	 * Metodo statico per la restituzione della descrizione del correttivo
	 * 
	 * @return
	 */
	public static String getDescrizione() {

		return "Correttivo prestazioni in acconto dei professionisti";
	}

}// fine classe CorrettivoCrisi4
