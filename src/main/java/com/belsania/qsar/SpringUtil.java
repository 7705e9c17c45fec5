package com.belsania.qsar;

import java.awt.Container;
import java.util.Vector;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Static helpers that place components of a SpringLayout container in a row-major grid. The cast
 * in each method fails with ClassCastException for any other layout.
 */
public class SpringUtil 
{
	/**
	 * Places the components of a SpringLayout container in a grid of fixed-size cells.
	 * 
	 * @param container      -- container using a SpringLayout
	 * @param rows           -- num of rows
	 * @param cols           -- num of columns
	 * @param initialX       -- x of the first cell
	 * @param initialY       -- y of the first cell
	 * @param distanceX      -- horizontal gap between cells
	 * @param distanceY      -- vertical gap between cells
	 * @param cellX          -- width of each cell
	 * @param cellY          -- height of each cell
	 */
     public static void setOut(Container container, int rows, int cols, int initialX, int initialY, int distanceX, int distanceY, int cellX, int cellY)
     {
    	SpringLayout layout = (SpringLayout)container.getLayout();
    	SpringLayout.Constraints myCons = null;
    	Spring X=Spring.constant(initialX);
    	Spring Y=Spring.constant(initialY);
    // set the spring constraints for every component
    	for(int i=0;i<rows;i++)
    	{
    		for(int j=0;j<cols;j++)
    		{
    			// The container must hold at least rows times cols components, taken row by row.
    			myCons =layout.getConstraints(container.getComponent(i*cols+j));
    			// Example: with initialX 10, distanceX 5 and cellX 100, column 2 starts at x = 10
    			// + 2*105 = 220.
    			X=Spring.constant(initialX+j*(distanceX+cellX));
    			myCons.setX(X);
    			myCons.setY(Y);
    		}
    		// Y for the next row is set after the inner loop, so row i starts at initialY +
    		// i*(cellY+distanceY).
    		Y=Spring.constant(initialY+(i+1)*(cellY+distanceY));
    		X=Spring.constant(initialX);

    	}
    }
     /**
      * Places the components of a SpringLayout container in a grid where each column
      * is as wide as its widest component and each row as high as its highest one.
      */
     public static void setExact(Container container, int rows, int cols, int initialX, int initialY, int distanceX, int distanceY)
     {
    	SpringLayout layout = (SpringLayout)container.getLayout();
    	SpringLayout.Constraints myCons = null;
    	Spring X=Spring.constant(initialX);
    	Spring Y=Spring.constant(initialY);
	   /*
	    * record the largest width of each column and the largest height of each row,
	    * so the elements can be located in the grid without overlapping.
	   */
	   Vector<Integer> cellY = new Vector<Integer>(rows);
	   for(int i=0;i<rows;i++)
       {
		   // -1 marks an unmeasured row, so any non-negative component size replaces it.
		   cellY.add(-1);
       }
	   Vector<Integer> cellX = new Vector<Integer>(cols);
	   for(int i=0;i<cols;i++)
       {
		   cellX.add(-1);
       }
		for(int i=0;i<rows;i++)
    	{
    		for(int j=0;j<cols;j++)
    		{
    			myCons =layout.getConstraints(container.getComponent(i*cols+j));

    			// First pass only measures. Positions cannot be set until every row height and
    			// column width is known.
    			if(cellY.get(i)<myCons.getHeight().getValue())
    				cellY.set(i,myCons.getHeight().getValue());
    			if(cellX.get(j)<myCons.getWidth().getValue())
    				cellX.set(j,myCons.getWidth().getValue());
    		}
    	}
    	// find appropriate X and Y for each component	
    	/*
    	 * Each X and Y is built from the initial offset plus the sizes of all
    	 * preceding columns or rows, plus the gap times the number of preceding
    	 * columns or rows.
    	 */
    	
    	for(int i=0;i<rows;i++)
    	{
			// Example: with initialY 10, distanceY 5 and row heights 20 and 30, row 2 starts at y
			// = 10 + 2*5 + 50 = 70.
			Y=Spring.constant(initialY+i*distanceY+sum(i,cellY));
    		for(int j=0;j<cols;j++)
    		{
    			myCons =layout.getConstraints(container.getComponent(i*cols+j));
    			X=Spring.constant(initialX+sum(j, cellX)+j*distanceX);
    			// Every component is stretched to its column's width and its row's height, so
    			// cells in a column line up.
    			myCons.setWidth(Spring.constant(cellX.get(j)));
    			myCons.setHeight(Spring.constant(cellY.get(i)));
    			
    			myCons.setX(X);
    			myCons.setY(Y);
    		}
    	}

     }
     /**
      * Sum of the first `to` entries. `to` of 0 gives 0, placing the first row or column at the
      * initial offset.
      */
     static int sum(int to, Vector<Integer> theVector)
     {
    	int sum=0;
    	for(int i=0;i<to;i++)
    	{
    		sum+=theVector.get(i);
    	}
    	return sum;
     }
}
