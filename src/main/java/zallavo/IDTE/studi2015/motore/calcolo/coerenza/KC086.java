/*
 * Computes average hourly revenue of cleaning work: revenue plus commissions, scaled by the summed
 * cleaning percentages, divided by the summed hours worked. The result is then estimated by
 * StimaIndiceCoerenzaSvc. The constructor reflectively runs the private formula named by formulaCO
 * on this instance.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

/**
 * Ricavo medio orario delle attività di pulizia
 */
public class KC086 extends Indice {
	public final static String CODICE_SOSE = "S_IND_RICAVO_MED_PUL_ORA_EURO";
	public final static String CODICE_INDICE = "KC086";
	public final static String DESCRIZIONE_DEFAULT = "Ricavo medio orario delle attività di pulizia";

	public KC086(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore, Map<String,String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione,ventilatore,mappaMetaDati);

		// la formula da applicare viene scelta per nome
		Class c= Class.forName(this.getClass().toString().substring(6)) ;
		Method metodo = c.getDeclaredMethod(formulaCO);
		metodo.invoke(this);
	}
	

	private void formulaStandard() throws Exception{
		Hashtable posizione = this.calcolo.getPosizione();

		//parte 1
		double ricavi = getRicavi(posizione);
		
		//parte 2
		double aggi = getRicaviAggi(posizione);

		//parte 3
		double percentualeSuiRicaviRelativaAattivitaPulizia=calcolo.sommaCampi("Z00102","Z00402", "Z00502","Z00602","Z00702","Z00802","Z00902","Z01002");
		double ricaviDerivantiAttivitaPulizia= (ricavi+aggi)*( percentualeSuiRicaviRelativaAattivitaPulizia/100d );
		
		//parte 4
		double numeroOreLavorate =calcolo.sommaCampi("Z00101","Z00401", "Z00501","Z00601","Z00701","Z00801","Z00901","Z01001");
		
		//VALORE CALCOLATO
		this.valoreCalcolato = ricaviDerivantiAttivitaPulizia/numeroOreLavorate;
		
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
