/*
 * Computes kilometres travelled per vehicle, in thousands. The two distance fields are summed and
 * divided by 1000 times the vehicle count scaled by getPonderazioneMesi. The result is then
 * estimated by StimaIndiceCoerenzaSvc. The constructor reflectively runs the private formula named
 * by formulaCO.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Percorrenza chilometrica per automezzo (in migliaia di chilometri)
 */
public class KC087 extends Indice {
	public final static String CODICE_SOSE = "S_IND_KM_AUTOMEZZO_N";
	public final static String CODICE_INDICE = "KC087";
	public final static String DESCRIZIONE_DEFAULT = "Percorrenza chilometrica per automezzo (in migliaia di chilometri)";

	public KC087(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore, Map<String,String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione,ventilatore,mappaMetaDati);

		// la formula da applicare viene scelta per nome
		Class c= Class.forName(this.getClass().toString().substring(6)) ;
		Method metodo = c.getDeclaredMethod(formulaCO);
		metodo.invoke(this);
	}
	
	private void formula2015() throws Exception{

		double D01501 = this.getDoubleValue("D01501");
		double D02001 = this.getDoubleValue("D02001");
		double Z00801 = this.getDoubleValue("Z00801");
		double Z01001 = this.getDoubleValue("Z01001");
		double Z01101 = this.getDoubleValue("Z01101");
		
		double totalePercorrenzaKilometricaAnnua = D01501 + D02001;
		// The three vehicle fields are summed first, so getPonderazioneMesi scales the whole
		// count.
		double numeroTotaleDiVeicoli = (Z00801+Z01001+Z01101)*this.calcolo.getPonderazioneMesi();
		
		// Dividing by 1000 expresses the result in thousands of km. E.g. 90000 + 30000 km over 3
		// vehicles with factor 1 gives 120000 / 3000 = 40.
		this.valoreCalcolato = totalePercorrenzaKilometricaAnnua / (numeroTotaleDiVeicoli * 1000);

		//CONTROLLI
		ControlloCalcoloIndiceCoerenzaDefault controllo = new ControlloCalcoloIndiceCoerenzaDefault(false,true)	;
		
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
