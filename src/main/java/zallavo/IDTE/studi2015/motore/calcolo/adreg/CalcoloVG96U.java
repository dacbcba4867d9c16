/*
 * Builds the input vectors for one sector-specific calculation and plugs in the modules the base
 * Calcolo uses to run it. getAD returns 16 values: 13 fields read from the position map, a
 * weighted staff count and two totals summed over local units. getRegressione returns 12 values,
 * most of them produced by accounting helper classes that each read the same position map. The
 * remaining overrides hand back a new module instance on every call, most of them bound to this
 * object. Both vectors are positional, and the index list at the end points into the regression
 * vector by position.
 */
package zallavo.IDTE.studi2015.motore.calcolo.adreg;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.TipologiaScorporo;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.calcolabilita.AggiCalcolabiliSpecificaTecnicaAggi2014;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.calcolabilita.IAggiCalcolabili;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.metodoscorporo.IMetodologiaScorporaValori;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.metodoscorporo.MetodologiaScorporaValoriNoApprox;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.salvataggio.ISalvaCampiAggi;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.salvataggio.SalvaCampiAggiSpecificaTecnicaAggi2013;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.scorporo.CoefficienteScorporoSpecificaTecnicaAggi2014;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.scorporo.ICoefficienteScorporo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.CaricatoreVentili;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.diretto.CaricatoreVentiliDiretto;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.ALTS_CAN_OMAG_LIB_DIP;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CE_SERVIZI;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CE_SPS_DIP;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CVPRODService;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.ICVPROD;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.TOTSER_CAN_OMAG_LIB;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.VBS;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA19;
import zallavo.IDTE.studi2015.v8e1moto.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2015.v8e1moto.analdisc.fisher.CalcoloDiscriminanteFunzioneFisher;
import zallavo.IDTE.studi2015.v8e1moto.matrici.caricamento.CaricatoreMatrici;
import zallavo.IDTE.studi2015.v8e1moto.matrici.caricamento.diretto.gls.CaricatoreMatriciRegrDirettoPerCluster;

import java.util.Hashtable;
import java.util.Vector;

public class CalcoloVG96U extends Calcolo {

	public static final String VERSIONE_SPECIFICA_TECNICA = "Specifica Tecnica VG96U 2014 - Versione 1_3.xls";

	/**
	 * The hashtable is stored by Calcolo and is also passed directly to every helper calculator
	 * below, so all of them read one shared field map.
	 */
	public CalcoloVG96U(Hashtable posizione) throws Exception {

		super(posizione);

	}

	/**
	 * Returns the discriminant-analysis inputs: 16 values whose order is fixed by the addElement
	 * calls, not by the order the fields are read.
	 */
	public Vector<Double> getAD() throws Exception {

		Vector<Double> variabiliAD = new Vector<Double>();

		double D00101 = getDoubleValue("D00101");
		double D00201 = getDoubleValue("D00201");
		double D00301 = getDoubleValue("D00301");
		double D02601 = getDoubleValue("D02601");
		double D00501 = getDoubleValue("D00501");
		double D00601 = getDoubleValue("D00601");
		double D03401 = getDoubleValue("D03401");
		double D03501 = getDoubleValue("D03501");
		double E00201 = getDoubleValue("E00201");
		double E00301 = getDoubleValue("E00301");
		double E00602 = getDoubleValue("E00602");
		double E00702 = getDoubleValue("E00702");
		double E00802 = getDoubleValue("E00802");
		double pond = getPonderazioneMesi();

		double CUM_AUTORIM_SCOPERT_MQ = 0, CUM_SERVIZI_MQ = 0;

		// These area values come from getSommaUnitaLocali, which aggregates a field across local
		// units instead of reading one scalar.
		CUM_AUTORIM_SCOPERT_MQ = getSommaUnitaLocali("B00801");

		CUM_SERVIZI_MQ = getSommaUnitaLocali("B01001");

		// calcolo ADD_N

		double ADD_N = 0;
		NumeroAddettiA19 numAddettiA19 = new NumeroAddettiA19(posizione);
		// The staff count is weighted by the month weighting pond and also depends on the
		// isCodFisc flag.
		ADD_N = numAddettiA19.getADD_N(pond, isCodFisc());

		// D02601 is read fourth but stored sixth, after D00601; consumers index this vector by
		// position.
		variabiliAD.addElement(D00101);
		variabiliAD.addElement(D00201);
		variabiliAD.addElement(D00301);
		variabiliAD.addElement(D00501);
		variabiliAD.addElement(D00601);
		variabiliAD.addElement(D02601);
		variabiliAD.addElement(D03401);
		variabiliAD.addElement(D03501);
		variabiliAD.addElement(E00201);
		variabiliAD.addElement(E00301);
		variabiliAD.addElement(E00602);
		variabiliAD.addElement(E00702);
		variabiliAD.addElement(E00802);
		variabiliAD.addElement(ADD_N);
		variabiliAD.addElement(CUM_AUTORIM_SCOPERT_MQ);
		variabiliAD.addElement(CUM_SERVIZI_MQ);

		return variabiliAD;

	}

	/**
	 * Returns the 12 regression inputs; several are derived, scaled by municipal differentials or
	 * transformed before being stored.
	 */
	public Vector getRegressione() throws Exception {

		Vector<Double> variabiliREG = new Vector<Double>();

		double pond = getPonderazioneMesi();

		double CVPROD_POS_EURO = 0, SOCI_COL_N = 0, SOCI_COL_RETR = 0, VBS_EURO = 0, CE_SPS_DIP_EURO = 0, ALTS_CAN_OMAG_LIB_EURO = 0, ALTS_OMAG_LIB_EURO = 0, CE_SERVIZI_EURO = 0, CUM_CONS_ELETTR_KWH = 0, TOT_COSTI_LOG_REDD, VBS_05_POND_EURO;

		double E00201 = getDoubleValue("E00201");
		double F01803 = getDoubleValue("F01803");

		// CVPROD_POS_EURO
		ICVPROD cvprod = new CVPRODService(this).getCVPRODClass(posizione);

		CVPROD_POS_EURO = cvprod.getCVPROD_POS_EURO();

		// A KNMACV adjustment counts only when the key is present and positive, so zero or
		// negative values leave the base amount unchanged.
		if ((posizione.get("KNMACV") != null) && getDoubleValue("KNMACV") > 0) {

			CVPROD_POS_EURO += getDoubleValue("KNMACV");

		} // if

		// When KNNUCV is present and not "-1", it replaces the value outright, which discards any
		// KNMACV addition made just above. For example, a base of 1000 plus KNMACV 200 gives 1200,
		// and KNNUCV "500" then yields 500. The entry is cast to String, so it must be stored as
		// one.
		if ((posizione.get("KNNUCV") != null) && !((String) posizione.get("KNNUCV")).equalsIgnoreCase("-1")) {

			CVPROD_POS_EURO = getDoubleValue("KNNUCV");

		} // if

		// Calcolo SOCI_COL_RETR

		// calcolo SOCI_COL_N
		NumeroAddettiA19 numAddettiA19 = new NumeroAddettiA19(posizione);

		SOCI_COL_N = numAddettiA19.getSOCI_COL_N(pond);

		double sommaDifferenzialiComunali = getSommaDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_SGCOMP3,
				"B00101", new String[] { "B00101" }, false);

		// Rounding to four decimals happens before the multiplication. For example, 2 members
		// times a differential rounded to 1.2346 give 2.4692.
		double df2ret = CalcoliUtili.roundSas8(sommaDifferenzialiComunali, 4);

		SOCI_COL_RETR = SOCI_COL_N * df2ret;

		// calcolo VBS_EURO
		VBS vbs = new VBS(posizione);

		VBS_EURO = vbs.getVBS_EURO();

		// calcolo CE_SPS_DIP
		CE_SPS_DIP ceSpsDip = new CE_SPS_DIP(posizione, true);

		CE_SPS_DIP_EURO = ceSpsDip.getMAX_CE_SPS_DIP_EURO(true);

		// Calcolo ALTS_CAN_OMAG_LIB_DIP_EURO e ALTS_OMAG_LIB_EURO
		ALTS_CAN_OMAG_LIB_DIP altsCanOmagLibDip = new ALTS_CAN_OMAG_LIB_DIP(posizione);

		ALTS_CAN_OMAG_LIB_EURO = altsCanOmagLibDip.getALTS_CAN_OMAG_LIB_DIP_EURO();

		ALTS_OMAG_LIB_EURO = altsCanOmagLibDip.getALTS_OMAG_LIB_EURO();

		// Calcolo CE_SERVIZI_EURO
		CE_SERVIZI ceServizi = new CE_SERVIZI(posizione);

		CE_SERVIZI_EURO = ceServizi.getCE_SERVIZI_EURO();

		// Calcolo CUM_CONS_ELETTR_KWH
		CUM_CONS_ELETTR_KWH = getSommaUnitaLocali("B00501");

		// An extra MaggiorKWH amount is added to the unit total only when it is positive.
		if ((posizione.get("MaggiorKWH") != null) && getDoubleValue("MaggiorKWH") > 0) {

			CUM_CONS_ELETTR_KWH += getDoubleValue("MaggiorKWH");

		} // if

		// Calcolo TOTSER_CAN_OMAG_LIB_EURO
		TOTSER_CAN_OMAG_LIB totserCanOmagLib = new TOTSER_CAN_OMAG_LIB(posizione);

		double TOTSER_CAN_OMAG_LIB_EURO = totserCanOmagLib.getTOTSER_CAN_OMAG_LIB_2();

		// Calcolo TOT_COSTI
		double TOT_COSTI = CE_SERVIZI_EURO + ALTS_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO + CVPROD_POS_EURO;

		// calcolo TOT_COSTI_LOG
		double TOT_COSTI_LOG = Math.log10(MAX(1, TOT_COSTI));

		// calcolo TOT_COSTI_LOG_REDD
		double sommaDifferenzialiComunali_red = getSommaDifferenzialiComunali(
				SystemPath.FILE_DIFFERENZIALI_COMUNALE_REDDITO, "B00101", new String[] { "B00101" }, false);

		// This scaling uses the income differential file, unlike SOCI_COL_RETR above. For example,
		// a log of 3 times 0.95 gives 2.85.
		double df2red = CalcoliUtili.roundSas8(sommaDifferenzialiComunali_red, 4);

		TOT_COSTI_LOG_REDD = TOT_COSTI_LOG * df2red;

		// calcolo VBS_05_POND_EURO
		VBS_05_POND_EURO = Math.pow(VBS_EURO, 0.5) * pond;

		// Zero-based positions run from 0 (ALTS_CAN_OMAG_LIB_EURO) to 11 (VBS_05_POND_EURO), with
		// TOTSER_CAN_OMAG_LIB_EURO at 9. Reordering these lines shifts the indexes the separation
		// step relies on.
		variabiliREG.addElement(ALTS_CAN_OMAG_LIB_EURO);
		variabiliREG.addElement(ALTS_OMAG_LIB_EURO);
		variabiliREG.addElement(CE_SERVIZI_EURO);
		variabiliREG.addElement(CE_SPS_DIP_EURO);
		variabiliREG.addElement(CUM_CONS_ELETTR_KWH);
		variabiliREG.addElement(CVPROD_POS_EURO);
		variabiliREG.addElement(E00201);
		variabiliREG.addElement(F01803);
		variabiliREG.addElement(SOCI_COL_RETR);
		variabiliREG.addElement(TOTSER_CAN_OMAG_LIB_EURO);
		variabiliREG.addElement(TOT_COSTI_LOG_REDD);
		variabiliREG.addElement(VBS_05_POND_EURO);

		return variabiliREG;

	}

	// Moduli specifici per versione attuale del motore

	@Override
	public CalcoloDiscriminante getModuloCalcoloDiscriminante() {

		// The discriminant step uses a Fisher function built over this calculation.
		return new CalcoloDiscriminanteFunzioneFisher(this);

	}

	@Override
	public CaricatoreMatrici getModuloCaricatoreMatriciRegressione() {

		// Regression matrices are loaded per cluster by a direct loader.
		return new CaricatoreMatriciRegrDirettoPerCluster(this);

	}

	@Override
	public CaricatoreVentili getModuloCaricatoreVentili() {
		return new CaricatoreVentiliDiretto(this);
	}

	// Moduli specifici da settare per ogni calcolo

	@Override
	protected ISalvaCampiAggi getModuloSalvaCampiAggi() {

		// Unlike its neighbours, this save module is not bound to this calculation.
		return new SalvaCampiAggiSpecificaTecnicaAggi2013();

	}

	@Override
	protected IAggiCalcolabili getModuloAggiCalcolabili() {

		return new AggiCalcolabiliSpecificaTecnicaAggi2014(this);

	}

	@Override
	protected ICoefficienteScorporo getModuloCalcoloCoefficienteScorporo() {

		return new CoefficienteScorporoSpecificaTecnicaAggi2014(this);

	}

	@Override
	protected IMetodologiaScorporaValori getModuloMetodologiaScorporaValori() {

		return new MetodologiaScorporaValoriNoApprox();

	}

	@Override
	protected TipologiaScorporo getTipologiaScorporo() {

		// The separation of values is applied only to the regression variables, not to the
		// discriminant ones.
		return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE;
	}

	@Override
	protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {

		// The index 9 is the zero-based position of TOTSER_CAN_OMAG_LIB_EURO in the vector built
		// by getRegressione.
		return new int[] { 9 /* TOTSER_CAN_OMAG_LIB_EURO */};

	}

}
