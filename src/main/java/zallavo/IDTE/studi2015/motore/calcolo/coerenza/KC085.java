/*
 * Computes table turnover: a covers total built from a class code in each multiple frame, divided
 * by seats summed over the same frames. The result is then estimated by StimaIndiceCoerenzaSvc.
 * The constructor reflectively runs the private formula named by formulaCO.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Velocità di rotazione dei tavoli
 */
public class KC085 extends Indice {
	public final static String CODICE_SOSE = "S_IND_VEL_ROTAZIONE_TAVOLI_N";
	public final static String CODICE_INDICE = "KC085";
	public final static String DESCRIZIONE_DEFAULT = "Velocità di rotazione dei tavoli";
	
	public KC085(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore, Map<String,String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione,ventilatore,mappaMetaDati);
		
		// la formula da applicare viene scelta per nome
		Class c= Class.forName(this.getClass().toString().substring(6)) ;
		Method metodo = c.getDeclaredMethod(formulaCO);
		metodo.invoke(this);

	}
	
	
	private void formulaCalcolo_WG36U() throws Exception{
		
		
		//VALORE CALCOLATO
		double numeroComplessivoCoperti=0;
		int nNumeroQuadri = calcolo.getNumeroQuadriMultipli();
		double numeroPosti=0;
		// Each pass reads frame i for both sums, so covers and seats span the same frames. With no
		// frames both stay 0 and the value is NaN.
		for(int i=0;i<nNumeroQuadri;i++){
			try{
				double B01801_NEW = calcolo.getDoubleValueQuadroMultiplo("B01801_NEW", i);
				// Codes 1 to 9 each add their fixed amount; any other value adds nothing. E.g.
				// frames with codes 2 and 4 give 6500 + 20000 = 26500.
				if(B01801_NEW==1){
					numeroComplessivoCoperti=numeroComplessivoCoperti+2500;
				}else if(B01801_NEW==2){
					numeroComplessivoCoperti=numeroComplessivoCoperti+6500;
				}else if(B01801_NEW==3){
					numeroComplessivoCoperti=numeroComplessivoCoperti+11500;
				}else if(B01801_NEW==4){
					numeroComplessivoCoperti=numeroComplessivoCoperti+20000;
				}else if(B01801_NEW==5){
					numeroComplessivoCoperti=numeroComplessivoCoperti+32500;
				}else if(B01801_NEW==6){
					numeroComplessivoCoperti=numeroComplessivoCoperti+50000;
				}else if(B01801_NEW==7){
					numeroComplessivoCoperti=numeroComplessivoCoperti+70000;
				}else if(B01801_NEW==8){
					numeroComplessivoCoperti=numeroComplessivoCoperti+90000;
				}else if(B01801_NEW==9){
					numeroComplessivoCoperti=numeroComplessivoCoperti+110000;
				}			
			}catch(Exception e){}
			double B01201=calcolo.getDoubleValueQuadroMultiplo("B01201", i);
			double B01301 =calcolo.getDoubleValueQuadroMultiplo("B01301", i);
			double B01401 =calcolo.getDoubleValueQuadroMultiplo("B01401", i);			
			// Seats per frame are (B01201 + B01301) × B01401, e.g. (30 + 10) × 2 = 80. With the
			// covers above, that gives 26500 / 80 = 331.25.
			numeroPosti=numeroPosti+((B01201+B01301)*B01401);
		}
		this.valoreCalcolato = numeroComplessivoCoperti/numeroPosti;
		
		
		//CONTROLLI
		ControlloCalcoloIndiceCoerenzaDefault controllo = new ControlloCalcoloIndiceCoerenzaDefault(true,true)	;
		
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
