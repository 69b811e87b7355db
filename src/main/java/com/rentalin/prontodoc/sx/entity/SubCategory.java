package com.rentalin.prontodoc.sx.entity;

public class SubCategory {
}
