/*
 * Swing panel that stacks three labels: the reliable percentage, the unreliable percentage with
 * their counts, and the limit rounded to three decimals. When population is zero it stays empty,
 * which also avoids dividing by zero.
 */
package com.belsania.leverage;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DomainView extends JPanel{
	
	public DomainView(final DomainIICalculationNodeModel nodeModel){
		setPreferredSize(new Dimension(400,300));
		setLayout(new BoxLayout(this,BoxLayout.PAGE_AXIS));
		
		double rPN;
		double uPN;
		double newL;
		String rPS;
		String uPS;
		JLabel rP;
		JLabel uP;
		JLabel limit;
		if(nodeModel.population!=0)
		{
			// reliable share as a percentage rounded to one decimal
			rPN = (double)nodeModel.reliable/nodeModel.population;
			// Example: 1 reliable out of 4 gives 0.25*1000=250, then /10.0 gives 25.0, so uPN is
			// 75.0; uPN is derived from the rounded share, not from the unreliable count.
			rPN = Math.round(rPN*1000)/10.0;
			uPN = 100-rPN;
			rPS=" ("+String.valueOf(nodeModel.reliable)+" out of "+String.valueOf(nodeModel.population)+")";
			rP = new JLabel("Reliable percentage equals "+String.valueOf(rPN)+"% "+rPS);
			uPS=" ("+String.valueOf(nodeModel.unreliable)+" out of "+String.valueOf(nodeModel.population)+")";
			uP = new JLabel("Unreliable percentage equals "+String.valueOf(uPN)+"% "+uPS);
			// Rounds to three decimals: 0.123456 becomes 0.123.
			newL=Math.round(nodeModel.limit*1000)/1000.0;
			limit = new JLabel("The limit is "+String.valueOf(newL));
			add(rP);
			add(uP);
			add(limit);
		}
	}

}
