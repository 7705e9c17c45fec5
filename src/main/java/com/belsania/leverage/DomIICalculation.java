package com.belsania.leverage;

import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;

/**
 * Computes the leverage h = x^T (A^T A)^-1 x of every test row x against the training matrix A,
 * and the limit h* = 3(p+1)/n for A's p columns and n rows.
 */
public class DomIICalculation {
	
	double[] domain;
	double limit;
	
	public void calculateDomain(double[][] A, double[][] B){
		
		RealMatrix training = MatrixUtils.createRealMatrix(A);
		// Where A^T A is singular the library throws its SingularMatrixException, which fails the
		// execution with the library's message.
		RealMatrix inverse = new LUDecomposition(training.transpose().multiply(training)).getSolver().getInverse();
		
		domain = new double[B.length];
		for(int i=0;i<B.length;i++){
			RealVector x = MatrixUtils.createRealVector(B[i]);
			domain[i] = x.dotProduct(inverse.operate(x));
		}
		limit = 3.0*(training.getColumnDimension()+1)/training.getRowDimension();
	}

}
