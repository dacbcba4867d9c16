/*
 * Computes the individual cyclical correction amount for a study. getCorrettivoCrisi returns a
 * non-zero value only when the study is not on the exclusion list, the inherited
 * declared-versus-estimated revenue check passes, the caller reports normal asset values and
 * VAR_EFF is negative. In that case calcolaCoeffInd maps VAR_EFF to one of four slowdown levels
 * and reads that level's coefficient from the study's configuration file. The amount is minus
 * KGRIST times the coefficient, floored at zero.
 */
package zallavo.IDTE.studi2015.motore.crisi;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.crisi.common.EsclusioneStudiModelloPrestazioni;
import zallavo.IDTE.studi2015.motore.crisi.common.GericoCrisiConstants;
import zallavo.IDTE.studi2015.motore.crisi.io.LettoreCorrettivi;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

public class CorrettivoCrisi5 extends CorrettivoCrisi {
	
	//Il livello minimo e' 1 mentre il max e' 4 
	private static final Integer LIVELLO_FLESSIONE_1 = 1;
	private static final Integer LIVELLO_FLESSIONE_2 = 2;
	private static final Integer LIVELLO_FLESSIONE_3 = 3;
	private static final Integer LIVELLO_FLESSIONE_4 = 4;

	
	/**
	 * Passes the "CORR5" identifier to the base class, which supplies mCalcolo, mHashCampi and
	 * mTipoReddito.
	 */
	public CorrettivoCrisi5(Calcolo calcolo, Hashtable hashCampi) throws Exception{
		super(calcolo, hashCampi,"CORR5");
	}

	public double getCorrettivoCrisi(boolean isNormaleRispettoValBenStrum, double VAR_EFF) throws Exception {

		double ABB_CORR5 = 0d;
		String codStudio = mCalcolo.getCodiceStudio();
		//verifica se lo studio e applicabile al correttivo congiunturale individuale
		//se lo studio non e' applicabile ritornare 0
		EsclusioneStudiModelloPrestazioni esclusioneStudi= new EsclusioneStudiModelloPrestazioni();
		boolean studioEscluso= esclusioneStudi.isStudioEscluso(codStudio, mTipoReddito);
		if(!studioEscluso && isRicDichMinoreRicStim() && isNormaleRispettoValBenStrum){
			// The coefficient lookup is reached only with a negative VAR_EFF, so calcolaCoeffInd
			// always finds a level set.
			if (VAR_EFF < 0.0d){
				double RIC_TEO = CalcoliUtili.getDoubleValue("KGRIST", mHashCampi);
				double Coeff_ind = calcolaCoeffInd(codStudio, VAR_EFF);
				// The result is positive only when KGRIST times the coefficient is negative. For
				// example, KGRIST 100000 with coefficient -0.05 gives 5000, while a positive
				// coefficient ends as 0 through the Math.max on return.
				ABB_CORR5= - RIC_TEO * Coeff_ind;
			}
		}
		//il correttivo non puo' essere negativo
		return Math.max(ABB_CORR5, 0.0d);
	}
	
	private double calcolaCoeffInd(String codStudio, double VAR_EFF) throws IOException{

		Integer livelloDiFlessione = null;
		// The bands are open at their upper bound: -40 gives level 4, -30 gives level 3, -10 gives
		// level 2, and -5 or -3 give level 1. A VAR_EFF of zero or above leaves the level null.
		if (VAR_EFF < -30.0d){
			livelloDiFlessione = LIVELLO_FLESSIONE_4;
		}else if (VAR_EFF < -15.0d){
			livelloDiFlessione = LIVELLO_FLESSIONE_3;
		}else if (VAR_EFF < -5.0d){
			livelloDiFlessione = LIVELLO_FLESSIONE_2;
		}else if (VAR_EFF < 0.0d){
			livelloDiFlessione = LIVELLO_FLESSIONE_1;
		}
		
		//caricare il file di configurazione relativo allo studio
		String nomefile = LettoreCorrettivi.getNomeFile(codStudio, GericoCrisiConstants.SUFFISSO_CORR_5_INDIVIDUALI, true, mTipoReddito);
		LettoreCorrettivi lettoreCorrettivi = new LettoreCorrettivi();
		// The file is located and parsed again on every call; nothing is cached between calls.
		Map<Integer, Double> mappaCoeff = lettoreCorrettivi.loadCoeffPerIndicizzazione(nomefile);
		// If the map has no entry for the level, get returns null and the unboxing throws
		// NullPointerException.
		return mappaCoeff.get(livelloDiFlessione).doubleValue();
	}
	
	public static String getDescrizione() {
		return "Correttivo congiunturale individuale";
	}

}
