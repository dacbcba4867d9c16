/*
 * Computes a crisis inventory adjustment (rfCrisi) and a raised threshold for days of stock. The
 * constructor reads the previous year's revenue and stores soglia_max. When mCalcolo is non-null
 * and isCrisiApplicabile holds, it runs calcolaRfCrisi, which stores the rounded rfCrisi that
 * getMaxSogliaVentileCrisi later adds in. The case applies when CVPROD is positive, opening stock
 * in days (365 × Esistenze / CVPROD) is below soglia_max, and VAR_EFF is negative. The "vc"
 * development flag gates every computation. When the "lc" flag is set, the collected trace lines
 * are also written to the correction trace file.
 */
package zallavo.IDTE.studi2015.motore.crisi;

import zallavo.IDTE.studi2015.libreria.io.SettaggiSviluppo;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CVPRODService;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CalcoliQuadroF;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.ICVPROD;
import zallavo.IDTE.studi2015.motore.crisi.common.GericoCrisiConstants;
import zallavo.IDTE.studi2015.motore.crisi.modelEntity.CorrettiviSet;

import java.util.Hashtable;
import java.util.Vector;

public class CorrettivoCrisiINE  extends CorrettivoCrisi{
		
	/**
	 * Stays 0 unless calcolaRfCrisi runs in the constructor.
	 */
	private double rfCrisi;
	/**
	 * Stays 0 when RIC_CONG_1AP_EURO is absent from hashCampi.
	 */
	private double RIC_CONG_ANNO_PRECEDENTE;
	private double soglia_max;
	
	//la flag di attivazione del servizio e' impostata su SettaggiSviluppo
	boolean richiestaApplicazioneCrisi = SettaggiSviluppo.getEsito("vc");
	
	/**
	 * Field initialisers, including richiestaApplicazioneCrisi, run after super returns and before
	 * this body, so the flag is already set when calcolaRfCrisi reads it.
	 */
	public CorrettivoCrisiINE(Calcolo calcolo, Hashtable hashCampi, 
			double soglia_max, boolean appendTrace) throws Exception{
		super(calcolo, hashCampi,"CORR5");
		
		if (SettaggiSviluppo.getEsito("lc")){
			mLogCorrettivoAnticrisi = true;
		}
		// Without append, a fresh trace list replaces the inherited one. Writing it empty with
		// append false then discards any earlier trace file content.
		if (!appendTrace) {
			mTraceCorrettivo = new Vector();
			//se non devo fare append cancello il trace precedente;
			if (mLogCorrettivoAnticrisi) {
				writeTrace(false);
			}
		}

		if(hashCampi.containsKey("RIC_CONG_1AP_EURO")) {
			RIC_CONG_ANNO_PRECEDENTE = CalcoliUtili.getDoubleValue("RIC_CONG_1AP_EURO", hashCampi);
		}
		
		this.soglia_max = soglia_max;
		
		//il calcolo puo' essere null
		if (mCalcolo !=null) {
			if (isCrisiApplicabile()) {
				calcolaRfCrisi(mCalcolo);
			}
		}
	}
	
	public double getRfCrisi(){
		return rfCrisi;
	}

	/**
	 * Passes the append flag through to CorrettiviSet.scriviTrace with the whole collected trace
	 * list.
	 */
	public void writeTrace(boolean append) throws Exception {
		CorrettiviSet.scriviTrace(mTraceCorrettivo,
				SystemPath.FILE_TRACE_CORRETTIVO5,append);
	}
	
	
	/**
	 * Worked example: Esistenze 20000, Rimanenze 50000, CVPROD 200000, current revenue 300000,
	 * previous revenue 400000, soglia_max 60. The days check gives 36.5 < 60. Ricarico is max(1.5,
	 * 1) = 1.5. The revenue term is 100000 / 1.5 = 66666.67. rfCrisi is then max(0, min(30000,
	 * 66666.67)), which is 30000.
	 */
	private void calcolaRfCrisi(Calcolo calcolo) throws Exception {
		
		//Confronto tra Rimanenze (F01301+F00702) e Esistenze 
		//(F01201+F00602)
		
		double F01201 = calcolo.getDoubleValue(CalcoliQuadroF.Campo.F01201.name());
		double F00602 = calcolo.getDoubleValue(CalcoliQuadroF.Campo.F00602.name());
		double F01301 = calcolo.getDoubleValue(CalcoliQuadroF.Campo.F01301.name());
		double F00702 = calcolo.getDoubleValue(CalcoliQuadroF.Campo.F00702.name());
		double Esistenze = F01201 + F00602; 
		double Rimanenze = F01301 + F00702;
		double Ricarico_ANNO_CORRENTE = 0d;

		boolean applicabile =false;
		
		if (richiestaApplicazioneCrisi) {
			applicabile = isCrisiApplicabile();
		}

		trace(concatena("Ric. dich. Anno Corrente   : ", String.valueOf(RIC_CONG_ANNO_CORRENTE)));
		trace(concatena("Ric. dich. storici: ", String.valueOf(RIC_CONG_ANNO_PRECEDENTE)));
		trace(concatena("Correttivo 5 applicabile = ", String.valueOf(applicabile)));
		trace(concatena("(Correttivo 5 applicabile e' true se Ric. dich. storici > Ric. dich. Anno Corrente)"));
		
		if (richiestaApplicazioneCrisi && applicabile) {
			
			double CVPROD = getCVPROD(calcolo);
			boolean checkEsistenze = (365 * Esistenze) / CVPROD < soglia_max;
			
			// The floor of 1 keeps the divisor at least 1. The huge value for a non-positive
			// CVPROD makes the quotient negligible, but that case then falls to the else branch
			// anyway.
			Ricarico_ANNO_CORRENTE = (CVPROD > 0)?Math.max( RIC_CONG_ANNO_CORRENTE /CVPROD, 1): 10000000000000000d;
			
			if (CVPROD > 0 && checkEsistenze) {
			// A fall in stock (Rimanenze < Esistenze) or a rise in revenue over the previous year
			// makes the minimum negative, and the outer max turns it into 0.
			rfCrisi= Math.max(0d, Math.min(Rimanenze-Esistenze, 
						(RIC_CONG_ANNO_PRECEDENTE - RIC_CONG_ANNO_CORRENTE)/ Ricarico_ANNO_CORRENTE));
			} else {
				rfCrisi = 0d;
			}
			trace(concatena("Rimanenze: ", String.valueOf(Rimanenze)));
			trace(concatena("Esistenze: ", String.valueOf(Esistenze)));
			trace(concatena("CVPROD: ", String.valueOf(CVPROD)));
			trace(concatena("Ricarico_ANNO_CORRENTE -> MAX(1, Ric. dich. ANNO_CORRENTE / CVPROD): ", String.valueOf(Ricarico_ANNO_CORRENTE)));
			trace(concatena("RF_CRISI -> MAX(0; MIN(Rimanenze-Esistenze; (Ric. dich. storici - Ric. dich. ANNO_CORRENTE) / Ricarico_ANNO_CORRENTE)): ", String.valueOf(rfCrisi)));
			
		}
		// Rounding to units happens even when nothing was computed, leaving 0 unchanged.
		rfCrisi = CalcoliUtili.roundSas8(rfCrisi, 0);
		if (mLogCorrettivoAnticrisi) {
			writeTrace(true);
		}
	}	
	
	/**
	 * Uses rfCrisi, so it relies on the constructor having run calcolaRfCrisi. Continuing the
	 * earlier example: Mag_medio is (60/365) × (200000 × 400000 / 300000) + 30000/2, which is
	 * 58835.62 and rounds to 58836. The threshold is 365 × 58836 / 200000 = 107.3757, rounded to
	 * 107.38, and since that exceeds 60 it is returned.
	 */
	public double getMaxSogliaVentileCrisi() throws Exception {
		trace("soglia: " + soglia_max);
		if (richiestaApplicazioneCrisi && isCrisiApplicabile()) {
			double CVPROD = getCVPROD(mCalcolo);
			double Mag_medio = 0d;
			// With non-positive current revenue, Mag_medio stays 0 and the result falls back to
			// soglia_max.
			if(RIC_CONG_ANNO_CORRENTE > 0){
				Mag_medio = ((soglia_max / 365) *
						(CVPROD * RIC_CONG_ANNO_PRECEDENTE / 
								RIC_CONG_ANNO_CORRENTE) + getRfCrisi() / 2);
			}
			
			//arrotondamento di Mag_medio all'unita'
			Mag_medio = CalcoliUtili.roundSas8(Mag_medio, 0);

			// The corrected threshold is never below soglia_max.
			double maxSogliaVentileCorretta = 
					Math.max (soglia_max, ((CVPROD > 0) ?
							(365 * Mag_medio) / CVPROD : 0));
			
			//eseguo il round del risultato con 2 decimali prima di scriverlo
			maxSogliaVentileCorretta = CalcoliUtili.roundSas8(maxSogliaVentileCorretta, 2);
			
			trace("Mag_medio -> ((soglia/365)*(CVPROD*Ric. dich. storici/ Ric. dich. Anno Corrente)+ RF_CRISI/2): " 
					+ Mag_medio);
			trace("soglia corretta -> MAX(soglia; SE(CVPROD>0, 365*Mag_medio/CVPROD, 0)): " + maxSogliaVentileCorretta);
			
			if (mLogCorrettivoAnticrisi) {
				writeTrace(true);
			}
			return maxSogliaVentileCorretta;
		} else {
			trace("soglia corretta (correttivo non applicato): " + soglia_max);
			if (mLogCorrettivoAnticrisi) {
				writeTrace(true);
			}
			return soglia_max;
		}
	}

	
	/**
	 * Rebuilds CVPROD and rereads the Quadro F fields and VAR_EFF from mCalcolo on every call. The
	 * constructor and calcolaRfCrisi each call it once.
	 */
	public boolean isCrisiApplicabile() throws Exception {
		double CVPROD = getCVPROD(mCalcolo);
		//Il CVPROD deve essere positivo
		if (CVPROD > 0d){
			double F01201 = mCalcolo.getDoubleValue(CalcoliQuadroF.Campo.F01201.name());
			double F00602 = mCalcolo.getDoubleValue(CalcoliQuadroF.Campo.F00602.name());
			double Esistenze = F01201 + F00602;
	
			boolean checkEsistenze = (365 * Esistenze) / CVPROD < soglia_max;
			if (!checkEsistenze)
				return false;
	
			//il correttivo non e' applicabile se la variazione non e' negativa
			double VAR_EFF = mCalcolo.getDoubleValue(GericoCrisiConstants.CODE_VAR_EFF);
			if (VAR_EFF >= 0)
				return false;
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Builds a new CVPRODService on each call, and always takes the table from mHashCampi whatever
	 * Calcolo is passed.
	 */
	private double getCVPROD(Calcolo calcolo) throws Exception{
		CVPRODService boPROD = new CVPRODService(calcolo);
		ICVPROD cvprod = boPROD.getCVPRODClass(mHashCampi);
		return cvprod.getCVPROD_EURO();
	}
}
