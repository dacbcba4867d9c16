package zallavo.IDTE.studi2015.motore.crisi;

import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.discriminante.ProbabilitaAppartenenzaCluster;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.IRicaviService;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVIService;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof.CalcoliQuadroG;
import zallavo.IDTE.studi2015.motore.crisi.io.LettoreCorrettivi;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Classe padre per i correttivi anticrisi
 */
public abstract class CorrettivoCrisi {

	public static final String KEY_TERRITORIALITA = "KEY_TERRITORIALITA";
	public static final String KEY_CAMPO_COMUNE = "KEY_CAMPO_COMUNE";
	public static final String KEY_PRESENZA_COMUNE_ANAGRAFICO = "KEY_PRESENZA_COMUNE_ANAGRAFICO";
	public static final String KEY_COEFF_INTERCETTA = "KEY_COEFF_INTERCETTA";
	public static final String KEY_COEFF_VBS = "KEY_COEFF_VBS";
	public static final String KEY_COEFF_ADDETTI = "KEY_COEFF_ADDETTI";

	protected String mId;
	protected Calcolo mCalcolo;
	protected Hashtable mHashCampi;
	// per i redditi di ricavi
	// e' il valore dei ricavi dell'anno corrente
	// per i redditi di lavoro autonomo
	// e' il valore del rigo G101 dell'anno corrente
	protected double RIC_CONG_ANNO_CORRENTE = 0;
	// forza il log dell'anticrisi
	protected boolean mLogCorrettivoAnticrisi = false;

	protected Vector<String> mTraceCorrettivo;

	// tipo di reddito (1 impresa, 2 lavoro autonomo)
	protected int mTipoReddito;

	/**
	 * Studies with a double accounting section take the income type from TipRedd, which must then
	 * hold a parseable integer. Other self-employment studies are fixed at 2, and every other
	 * study at 1.
	 */
	protected CorrettivoCrisi(Calcolo calcolo, Hashtable hashCampi, String idCorr) throws Exception {
		this.mCalcolo = calcolo;
		this.mHashCampi = hashCampi;
		this.mId = idCorr;

		String codiceStudio = hashCampi.get("CodiceStudio").toString();
		if (CodiciStudio.CodiciStudioService.hasDoppioQuadroContabile(codiceStudio)) {
			mTipoReddito = Integer.parseInt(hashCampi.get("TipRedd").toString());
		} else if (CodiciStudio.CodiciStudioService.isLavoroAutonomo(codiceStudio)) {
			mTipoReddito = 2;
		} else {
			mTipoReddito = 1;
		}

		// inizializza il ricavo di anno corrente a seconda che il codice
		// studio sia di lavoro autonomo oppure di impresa
		if (mTipoReddito == 2) {
			CalcoliQuadroG calcoliG = new CalcoliQuadroG(hashCampi);
			RIC_CONG_ANNO_CORRENTE = calcoliG.getG00101(hashCampi);
		} else {
			IRicaviService ricaviSvc = new RICAVIService(codiceStudio).getRICAVIClass(mHashCampi);
			RIC_CONG_ANNO_CORRENTE = ricaviSvc.getRICAVI();
		}

		// The trace vector is created last, so trace must not be called earlier in this
		// constructor. Subclass constructors run after it returns and can trace.
		initTrace();
	}

	private void initTrace() {
		mTraceCorrettivo = new Vector<String>();
	}

	protected void trace(String tr) {
		String traceMsg = concatena("@", this.mId, ", ", tr);
		mTraceCorrettivo.addElement(traceMsg);
	}

	protected void trace(Vector<String> tr) {
		mTraceCorrettivo.addAll(tr);
	}

	/**
	 * verifica che i compensi dichiarati dal contribuente siano inferiori del
	 * ricavo normale stimato (KNRIST)
	 * 
	 * @return
	 * @throws Exception
	 */
	protected boolean isRicDichMinoreRicStim() throws Exception {

		// The comparison is strict: a declared amount equal to KNRIST does not count as lower, so
		// the correttivo does not apply.
		double ricavoStimatoNorm = CalcoliUtili.getDoubleValue("KNRIST", mHashCampi);
		return RIC_CONG_ANNO_CORRENTE < ricavoStimatoNorm;
	}

	/**
	 * @return the traceCorrettivo
	 */
	public Vector<String> getTraceCorrettivo() {
		// Returns the live vector, so callers see trace lines added later.
		return mTraceCorrettivo;
	}

	/**
	 * Somma le probabilita di appartenenza ai cluster pesate con i
	 * coefficienti letti dal file del correttivo
	 * 
	 * @param suffissoCorr
	 * @return
	 * @throws Exception
	 */
	protected double getCoeffPondProbabilitaCluster(String suffissoCorr) throws Exception {

		double coeff = 0.0;

		String codStudio = mCalcolo.getCodiceStudio();
		String nomefile = LettoreCorrettivi.getNomeFile(codStudio, suffissoCorr, true, mTipoReddito);

		LettoreCorrettivi lettoreCorrettivi = new LettoreCorrettivi();
		Map<Integer, Double> mappaCoeff = lettoreCorrettivi.loadCoeffPerIndicizzazione(nomefile);

		// lancia il calcolo della probabilita del cluster
		ProbabilitaAppartenenzaCluster probabilitaAppartenenzaCluster = new ProbabilitaAppartenenzaCluster();
		List<Double> probabilita = probabilitaAppartenenzaCluster.calcolaProbabilitaAppartenenzaCluster(mCalcolo);

		// Incrocia le probabilita con i coefficienti caricati da file
		for (int index = 0; index < probabilita.size(); index++) {

			// Coefficient keys are 1-based, so the probability at index 0 pairs with key 1. A
			// cluster without a coefficient adds nothing. Example: probabilities 0.7 and 0.3 with
			// coefficients -0.05 and -0.02 give -0.041.
			Double coeffImo = mappaCoeff.get(index + 1);
			if (coeffImo != null) {
				coeff += probabilita.get(index) * coeffImo;
			}
		}

		return coeff;
	}

	/**
	 * Somma i cluster territoriali pesati con i coefficienti letti dal file
	 * del correttivo
	 * 
	 * @param clustersTerritoriali
	 * @param suffissoCorr
	 * @return
	 * @throws Exception
	 */
	protected double getCoeffPondClusterTerritoriali(double clustersTerritoriali[], String suffissoCorr)
			throws Exception {

		double coeff = 0.0;

		String codStudio = mCalcolo.getCodiceStudio();
		String nomefile = LettoreCorrettivi.getNomeFile(codStudio, suffissoCorr, true, mTipoReddito);

		LettoreCorrettivi lettoreCorrettivi = new LettoreCorrettivi();
		Map<Integer, Double> mappaCoeff = lettoreCorrettivi.loadCoeffPerIndicizzazione(nomefile);

		// Incrocia le probabilita con i coefficienti caricati da file
		for (int index = 0; index < clustersTerritoriali.length; index++) {

			// Uses the same 1-based pairing as the probability variant. If no key matches, the
			// result stays 0.
			Double coeffImo = mappaCoeff.get(index + 1);
			if (coeffImo != null) {
				coeff += clustersTerritoriali[index] * coeffImo;
			}
		}

		return coeff;
	}

	/**
	 * 
	 * @param arrayTesti
	 * @return una stringa unica identificata dall'unione delle stringhe
	 *         ricevute come parametro, senza separatori
	 */
	protected String concatena(String... arrayTesti) {

		// se non e' stato ricevuto alcun parametro
		if (arrayTesti.length == 0) {

			// With no tokens the result is the empty string. A null token is appended as the text
			// "null".
			return "";
		}

		StringBuilder sb = new StringBuilder();
		for (String token : arrayTesti) {

			sb.append(token);
		}

		return sb.toString();
	}

}
