package zallavo.IDTE.studi2015.motore.crisi.common;

public enum Annualita {

	ANNUALITA_CORRENTE  (99),  
	ANNUALITA_1AP       (0),  // ANNUALITA' t = T-1
	ANNUALITA_2AP       (1),  // ANNUALITA' t = T-2
	ANNUALITA_3AP       (2);  // ANNUALITA' t = T-3

	public int indice;
	
	Annualita(int indice){

		 this.indice = indice;
	}
	
}
