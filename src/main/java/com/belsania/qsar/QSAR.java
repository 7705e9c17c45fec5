/*
 * Computes validation statistics for predictions against observed test values, using the training
 * responses only for their mean. All work happens in the constructor, which sets kappa,
 * kappaTonos, RZeroSquared, RZeroTonosSquared, RExtSquared, RSquared, functionOne and functionTwo
 * and prints intermediate values to standard output. The public helpers are plain vector
 * operations it calls. Ypred and Ytest must have the same length.
 */
package com.belsania.qsar;

public class QSAR {
	
	double kappa;
	double kappaTonos;
	double RExtSquared;
	double RSquared;
	double RZeroSquared;
	double RZeroTonosSquared;
	double functionOne;
	double functionTwo;
		
	public QSAR(double[] Ypred, double[] Ytest, double[] ytr) {
		
		for(int i=0;i<Ypred.length;i++)
		{
			System.out.println(Ypred[i]+" "+Ytest[i]);
		}
		
		System.out.println();
		
		for(int i=0;i<ytr.length;i++)
		{
			System.out.println(ytr[i]);
		}
		
		// Slopes of fits through the origin in each direction. For example, with Ypred {1,2} and
		// Ytest {2,4}: kappa = 10/5 = 2 and kappaTonos = 10/20 = 0.5. An all-zero vector makes a
		// denominator zero.
		kappa = dotProduct(Ypred, Ytest)/dotProduct(Ypred,Ypred);	
		kappaTonos = dotProduct(Ypred, Ytest)/dotProduct(Ytest,Ytest);
		
		System.out.println("OK K and K'"+kappa+" "+kappaTonos);
		
		double[] y_r_0=scalarVectorProduct(kappa, Ypred);
		double[] y_r_0_tilda=scalarVectorProduct(kappaTonos, Ytest);
		
		double[] temp=subtractVectors(Ypred, y_r_0_tilda);
		double num1=dotProduct(temp,temp);
		
		temp=subtractVectors(Ytest, y_r_0);
		double num2=dotProduct(temp,temp);
		
		temp=vectorMinusMean(Ypred);
		double den1=dotProduct(temp,temp);		
		
		temp=vectorMinusMean(Ytest);
		double den2=dotProduct(temp,temp);
		
		// Each value is 1 minus the squared residual of the through-origin fit divided by the
		// squared spread of the target vector about its own mean.
		RZeroSquared=1-num2/den2;
		RZeroTonosSquared=1-num1/den1;
		
		System.out.println("OK RZeroSquared and RZero'Squared "+RZeroSquared+" "+RZeroTonosSquared);
		
		temp=subtractVectors(Ytest, Ypred);
		double PRESS=dotProduct(temp,temp);
		double mean=0;
		
		for(int i=0;i<ytr.length;i++) mean+=ytr[i];
		// RExtSquared centres Ytest on the training mean, not the test mean; an empty ytr makes
		// the mean NaN.
		mean/=ytr.length;
		temp=new double[Ytest.length];
		
		for(int i=0;i<Ytest.length;i++) temp[i]=Ytest[i]-mean;
		
		double Q=dotProduct(temp,temp);
		RExtSquared=1-(PRESS/Q);
		
		System.out.println("OK RExtSquared "+RExtSquared);
		
		RSquared=Math.pow(corrcoef(Ypred,Ytest), 2);
		System.out.println("OK RSquared "+RSquared);
		
		// Relative gap between RSquared and each through-origin value; an RSquared of zero makes
		// these divisions by zero.
		functionOne = (RSquared-RZeroSquared)/RSquared;
		functionTwo = (RSquared-RZeroTonosSquared)/RSquared;
		
		System.out.println("OK functionOne and functionTwo "+functionOne+" "+functionTwo);
	}
	
	/**
	 * Loops over a.length, so b must be at least as long as a.
	 */
	public double dotProduct(double[] a,double[] b){
		double c=0;
		for(int i=0;i<a.length;i++)
			c+=a[i]*b[i];
		return c;
	}
	
	public double[] scalarVectorProduct(double b,double[] a){
		double[] c= new double[a.length];
		for(int i=0;i<a.length;i++)
			c[i]=b*a[i];
		return c;
	}
	
	public double[] subtractVectors(double[] a,double[] b){
		double[] c= new double[a.length];
		for(int i=0;i<a.length;i++)
			c[i]=a[i]-b[i];
		return c;
	}
	
	// returns the vector centred on its mean
	public double[] vectorMinusMean(double[] in){
		double[] res = new double[in.length];
		double mean=0;
		for(int i=0;i<in.length;i++) mean+=in[i];
		mean/=in.length;
		for(int i=0;i<in.length;i++) res[i]=(in[i]-mean);
		return res;
	}
	
	// Pearson correlation coefficient of X and Y
	public double corrcoef(double[] X,double[] Y)
	{
		double Sx=0;
		for(int i=0;i<X.length;i++) Sx+=X[i];
		
		double Sy=0;
		// Y is summed over X.length, so Y must be at least as long as X; the return value is
		// (N·Sxy − Sx·Sy)/sqrt((N·SxS − Sx²)(N·SyS − Sy²)).
		for(int i=0;i<X.length;i++) Sy+=Y[i];
		
		double N =X.length;	
		
		double SxS = dotProduct(X, X);
		double SyS = dotProduct(Y, Y);
		double Sxy = dotProduct(X, Y);
		
		double res = ((N*Sxy)-(Sx*Sy))/Math.sqrt(((N*SxS)-(Sx*Sx))*((N*SyS)-(Sy*Sy)));
		return res;
	}

}
