/*
 * Computes lifts per square metre of workshop: the E03001 count divided by B00501 summed over
 * local units. The result is then passed to StimaIndiceCoerenzaSvc with a default control. The
 * constructor selects the private formula named by formulaCO through reflection and runs it on
 * this instance.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Ponti sollevatori per mq di officina
 */
public class KC083 extends Indice {
	public final static String CODICE_SOSE = "S_IND_PONTI_SOLL_MQ_OFF_N";
	public final static String CODICE_INDICE = "KC083";
	public final static String DESCRIZIONE_DEFAULT = "Ponti sollevatori per mq di officina";

	public KC083(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore, Map<String,String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione,ventilatore,mappaMetaDati);

		// la formula da applicare viene scelta per nome
		Class c= Class.forName(this.getClass().toString().substring(6)) ;
		Method metodo = c.getDeclaredMethod(formulaCO);
		metodo.invoke(this);
	}
	
	private void formulaStandard() throws Exception{
		//VALORE CALCOLATO
		double pontiSollevatoriDueoQuattroColonne=this.calcolo.getDoubleValue("E03001");
		double totale_mqLocaliDestinatiOfficina= calcolo.getSommaUnitaLocali("B00501");
		// Example: 4 lifts over 200 m² gives 0.02. A zero area sum gives Infinity or NaN, since
		// double division does not throw.
		this.valoreCalcolato = pontiSollevatoriDueoQuattroColonne/totale_mqLocaliDestinatiOfficina;
				
		//CONTROLLI
		ControlloCalcoloIndiceCoerenzaDefault controllo = new ControlloCalcoloIndiceCoerenzaDefault(false,false)	;
		
		//Stima INDICE
		StimaIndiceCoerenzaSvc svc = new StimaIndiceCoerenzaSvc();
		// valoreCalcolato must already be set here, because the service receives the whole
		// instance.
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
