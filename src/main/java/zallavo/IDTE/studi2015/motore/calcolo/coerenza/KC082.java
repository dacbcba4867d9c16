/*
 * Computes the water-consumption yield index, revenue plus commissions over water consumption, and
 * passes the instance to StimaIndiceCoerenzaSvc. The constructor runs the parent setup, then
 * reflectively runs the private formula named by formulaCO. Each formula sets valoreCalcolato
 * before calling analizza, so the service sees the result. The two formulas share the numerator
 * and differ in where consumption comes from and in the control they pass.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.discriminante.ProbabilitaAppartenenzaCluster;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CV;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Resa dei consumi di acqua
 */
public class KC082 extends Indice {
	public final static String CODICE_SOSE = "S_IND_RESA_ACQUA_EURO";
	public final static String CODICE_INDICE = "KC082";
	public final static String DESCRIZIONE_DEFAULT = "Resa dei consumi di acqua";

	public KC082(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore, Map<String,String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione,ventilatore,mappaMetaDati);

		// la formula da applicare viene scelta per nome
		Class c= Class.forName(this.getClass().toString().substring(6)) ;
		Method metodo = c.getDeclaredMethod(formulaCO);
		// The call is made from within the class, so the private method is reachable. Its
		// exceptions arrive wrapped in InvocationTargetException.
		metodo.invoke(this);
	}
	
	private void formula2015_1() throws Exception{
        //VALORE CALCOLATO
		RICAVI formuleRicavi = new RICAVI(this.calcolo.getPosizione());
		CV formuleCV = new CV(this.calcolo.getPosizione());
		
		double ricavi=getRicavi(this.calcolo.getPosizione());
		
		//AGGI (differenza fra RICAVI-AGGI e max(CV-AGGI,0))
		double aggi=formuleRicavi.getRICAVI_AGGI()-Math.max(formuleCV.getCV_AGGI(), 0d);
		
		double consumoTotaleAcqua = calcolo.getDoubleValue("D02601");
		
		// E.g. RICAVI_AGGI 1000 and CV_AGGI 300 give aggi 700 (a negative CV_AGGI counts as 0).
		// With ricavi 80000 and D02601 400 the value is 80700 / 400 = 201.75.
		this.valoreCalcolato = (ricavi+aggi)/consumoTotaleAcqua;
		
		//CONTROLLI
		ProbabilitaAppartenenzaCluster probabilitaAppartenenzaCluster = new ProbabilitaAppartenenzaCluster();
		List<Double> listaProbabilitaCluster =probabilitaAppartenenzaCluster.calcolaProbabilitaAppartenenzaCluster(this.calcolo);		
		
		// Positions 0, 3 and 4 are rounded to five decimals before summing, so the equality with 1
		// is tested on rounded values.
		double P1 = CalcoliUtili.roundSas8(listaProbabilitaCluster.get(0),5);
		double P4 = CalcoliUtili.roundSas8(listaProbabilitaCluster.get(3),5);
		double P5 = CalcoliUtili.roundSas8(listaProbabilitaCluster.get(4),5);
		
		ControlloAddizionale ctrlP1P4P5 = new ControlloAddizionale(P1+P4+P5, 1d, ControlloAddizionale.OPERATORE_MATEMATICO.UGUALE,ControlloCalcoloIndiceCoerenzaConControlloAddizionale.LIVELLO_ALGORITMO.NON_CALCOLABILE);
		ControlloCalcoloIndiceCoerenzaConControlloAddizionale controllo = new ControlloCalcoloIndiceCoerenzaConControlloAddizionale(true,false,ctrlP1P4P5);
		
		//Stima INDICE
		StimaIndiceCoerenzaSvc svc = new StimaIndiceCoerenzaSvc();
		svc.analizza(this, controllo);
	}
	
	private void formula2015_2() throws Exception{
        //VALORE CALCOLATO
		RICAVI formuleRicavi = new RICAVI(this.calcolo.getPosizione());
		CV formuleCV = new CV(this.calcolo.getPosizione());
			
		double ricavi=getRicavi(this.calcolo.getPosizione());
		
		//AGGI (differenza fra RICAVI-AGGI e max(CV-AGGI,0))
		double aggi=formuleRicavi.getRICAVI_AGGI()-Math.max(formuleCV.getCV_AGGI(), 0d);

		// Unlike formula2015_1, consumption is summed over the local units from B00501_NEW, and
		// the control below has no extra probability check.
		double consumoTotaleAcqua = calcolo.getSommaUnitaLocali("B00501_NEW");
		
		this.valoreCalcolato = (ricavi+aggi)/consumoTotaleAcqua;
		
		//CONTROLLI
		ControlloCalcoloIndiceCoerenzaDefault controllo = new ControlloCalcoloIndiceCoerenzaDefault(true,false)	;
		
		//Stima INDICE
		StimaIndiceCoerenzaSvc svc = new StimaIndiceCoerenzaSvc();
		svc.analizza(this, controllo);
	}	

	@Override
	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}
	
}
