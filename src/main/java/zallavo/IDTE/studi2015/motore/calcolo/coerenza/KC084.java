/*
 * Computes average revenue per inspection: the Z00701 percentage of revenue plus commissions,
 * divided by the inspection count D06701. The result is then estimated by StimaIndiceCoerenzaSvc.
 * The constructor reflectively runs the private formula named by formulaCO; formulaStandard is the
 * only one declared here.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

/**
 * Ricavo medio per revisione
 */
public class KC084 extends Indice {
	public final static String CODICE_SOSE = "S_IND_RIC_MED_REVIS_EURO";
	public final static String CODICE_INDICE = "KC084";
	public final static String DESCRIZIONE_DEFAULT = "Ricavo medio per revisione";
	
	public KC084(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore, Map<String,String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione,ventilatore,mappaMetaDati);
		
		// la formula da applicare viene scelta per nome
		Class c= Class.forName(this.getClass().toString().substring(6)) ;
		Method metodo = c.getDeclaredMethod(formulaCO);
		metodo.invoke(this);
	}
	
	private void formulaStandard() throws Exception{
		// The position table is read once and passed to both getRicavi and getRicaviAggi, so both
		// parts work from the same data.
		Hashtable posizione = this.calcolo.getPosizione();
		
		//VALORE CALCOLATO
		double Z00701 = this.calcolo.getDoubleValue("Z00701");		
		double D06701 = calcolo.getDoubleValue("D06701");
		//parte 2 "Ricavi"
		double ricavi=getRicavi(posizione);

		//parte 3 "Aggi"
		double aggi =getRicaviAggi(posizione);
		
		// Z00701 is a percentage, hence the division by 100. E.g. 40% of 100000 is 40000, and over
		// 200 inspections the value is 200; zero inspections gives Infinity or NaN.
		double ricaviDaRevisione = (Z00701*(ricavi+aggi))/100d;
		double revisioniAutorizzateAiSensiArt80 = D06701;
		this.valoreCalcolato= ricaviDaRevisione/revisioniAutorizzateAiSensiArt80;
		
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
