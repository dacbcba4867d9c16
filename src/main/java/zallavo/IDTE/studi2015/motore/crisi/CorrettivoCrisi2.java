package zallavo.IDTE.studi2015.motore.crisi;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.crisi.common.GericoCrisiConstants;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Correttivo anticrisi congiunturale per settore
 *
 */
public class CorrettivoCrisi2 extends CorrettivoCrisi {

	/**
	 * Lista di studi per cui non e' previsto il correttivo 2
	 */
	private List<String> studiNoCorrettivo;

	public CorrettivoCrisi2(Calcolo calcolo, Hashtable hashCampi) throws Exception {
		
		super(calcolo, hashCampi, "CORR2");
				
		caricaStudiNoCorrettivo();
	}
	
	private void caricaStudiNoCorrettivo() {
		
		studiNoCorrettivo = new Vector<String>();
		
	}
	
	/**
	 * Metodo per il calcolo del correttivo anticrisi congiunturale per settore
	 * @return
	 * @throws Exception
	 */
	public double getCorrettivoCrisi2() throws Exception {

		// RIC_TEO is KGRIST, while the applicability check compares against KNRIST.
		double RIC_TEO = CalcoliUtili.getDoubleValue("KGRIST", mHashCampi);
		double coeff_pond = 0.0;
		double ABB_CORR2 = 0.0;

		if (isCrisiApplicabile()) {

			// calcola il coefficiente ponderato
			coeff_pond = getCoeffPondProbabilitaCluster(GericoCrisiConstants.SUFFISSO_CORR_2);

			// ABB_CORR2
			ABB_CORR2 = -(RIC_TEO * coeff_pond);
		}

		// These lines are traced whether or not the correttivo applies, and show the value before
		// clamping.
		trace(concatena("RIC_TEO: ", String.valueOf(RIC_TEO)));
		trace(concatena("Coeff_pond: ", String.valueOf(coeff_pond)));
		trace(concatena("ABB_CORR2 (se negativo allora 0): ", String.valueOf(ABB_CORR2)));

		// A negative weighted coefficient yields a positive abatement: RIC_TEO 200000 with
		// coeff_pond -0.03 gives 6000. A positive coefficient, or a non-applicable correttivo,
		// yields 0.
		return Math.max(ABB_CORR2, 0.0);

	}// fine getCorrettivoCrisi2

	/**
	 * Metodo che verifica se il correttivo anticrisi 2 e' applicabile oppure no
	 * 
	 * @return
	 * @throws Exception
	 */
	public boolean isCrisiApplicabile() throws Exception {

		// verifica se il correttivo e' previsto per il codice studio
		String codStudio = (String) mHashCampi.get("CodiceStudio");
		if (studiNoCorrettivo.contains(codStudio)) {

			trace("Correttivo 2 non applicabile (non previsto per il codice studio)");
			return false;
		}

		// verifica se il correttivo viene calcolato o meno
		// condizione
		// ricavi dichiarati minori di KNRIST
		boolean applicabile = isRicDichMinoreRicStim();

		// The "> knrist" message also covers the case of equal amounts.
		trace(applicabile ? "Correttivo 2 applicabile (compensiDichiarati < knrist)"
				: "Correttivo 2 non applicabile (compensiDichiarati > knrist)");

		return applicabile;
	}

	/**
	 * Restituisce la descrizione del correttivo
	 * 
	 * @param studio
	 * @return
	 */
	public static String getDescrizione(String studio) {

		return "Correttivo congiunturale di settore";
	}

}// fine classe CorrettivoCrisi2
