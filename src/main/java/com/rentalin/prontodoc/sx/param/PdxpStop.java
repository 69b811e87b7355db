/*
 * Pairs two int settings, DRS_EndsUpon and TRS_EndsUpon, both required by the constructor and
 * replaceable afterwards. Neither value is range-checked.
 */
package com.rentalin.prontodoc.sx.param;

public class PdxpStop
{
    public PdxpStop(int DRS_EndsUpon, int TRS_EndsUpon)
    {
        this.DRS_EndsUpon = DRS_EndsUpon;
        this.TRS_EndsUpon = TRS_EndsUpon;
    }

    public void setDRS_EndsUpon(int DRS_EndsUpon) { this.DRS_EndsUpon = DRS_EndsUpon; }
    public int getDRS_EndsUpon() { return this.DRS_EndsUpon; }
    private int DRS_EndsUpon;

    public void setTRS_EndsUpon(int TRS_EndsUpon) { this.TRS_EndsUpon = TRS_EndsUpon; }
    public int getTRS_EndsUpon() { return this.TRS_EndsUpon; }
    private int TRS_EndsUpon;

}
