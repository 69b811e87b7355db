package com.rentalin.prontodoc.sx.business.template;

import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.UUID;

/**
 * The purpose of the class is for validating the params.
 */

public class TemplateValidator extends BaseBiz
{
	// mask of all the search result flags that may be selected
	private static long ConstAllowResultSelected=140737488355321L;
	
	
	/**
	 * Binds this validator to the parameter set registered under the key; every check below reads
	 * from that wrapper.
	 */
	public TemplateValidator(UUID key)
	{
		this.key=key;
		baseParamWrapper=ApiWKL.getInstance().getInstance(this.key);
	}
	
	/**
	 * The purpose of the function is to check the UPDATE params
	 */
	public boolean isValidUpdateParams()
	{
		BusinessException bizEx=new BusinessException();
		boolean isValid=true;
		
		// The &= operator always evaluates its right side, so every validator runs and all errors
		// are gathered before the single throw.
		isValid &=validateMandatetoryParams(bizEx);
		isValid &=validateOptionalParams(bizEx);
		
		// Any recorded error throws, so a false return only happens when a check failed without
		// adding an error.
		if(bizEx.getErrors()!=null && bizEx.getErrors().size()>0)
		{
			throw bizEx;
		}
		
		return isValid;
	}
	
	/**
	 * The pupose of the function is to check if the mandatetory params has "correct values" for UPDATE
	 */
	public boolean validateMandatetoryParams(BusinessException bizEx)
	{
		boolean isValid=true;
		
		isValid &=validateRecordVersion(bizEx);
		isValid &=vaidateUserRequesting(bizEx);
		isValid &=validateOnComputer(bizEx);
		
		return isValid;
	}
	
	/**
	 * The purpose of the function is to 
	 * check if the optional params are correct (their values are according to our needs) 
	 * and if their keys registered within the system (because we know there is a list of their keys)
	 */
	private boolean validateOptionalParams(BusinessException bizEx)
	{
		
		 boolean isValidParam=true; 
		 
		 Set<TplKeyID> ParamUpdateTemplateKeys=baseParamWrapper.getParamUpdateTemplate().getKeys();
		 
		 // An empty or null key set means there are no optional params to check, so it counts as
		 // valid.
		 if(ParamUpdateTemplateKeys==null || ParamUpdateTemplateKeys.size()<=0)
		 {
			 return true;
		 }
		 
		 
		 // The break statements inside the cases only leave the switch, so the loop goes on to the
		 // next key; a return ends the whole check.
		 for(TplKeyID key : ParamUpdateTemplateKeys)
		 {
			 /**
			  *  find out which key is not among the PDTemplate keys taxonomy
			  */
			 
			 switch(key)
			{
				case classifier:
				{
					break;
				}
				
				case media:
				{
					// Only the single-flag values 1, 2, 4 and 8 are accepted; a combination such
					// as 3 is rejected.
					int arg=((Integer) baseParamWrapper.getParamUpdateTemplate().getValue(key)).intValue();
					if(8==arg 
							|| 2==arg 
							|| 4==arg 
							|| 1==arg )
					{
						break;
					}
					else
					{
						bizEx.addError("0x0A01000100000001", String.format("0x0A01000100000001",key.toString()));
						return false;
					}
				}
				
				case renderoption:
				{
					int arg=((Integer) baseParamWrapper.getParamUpdateTemplate().getValue(key)).intValue();
					if(4==(arg) 
							|| 2==(arg) 
							|| 1==(arg))
					{
						break;
					}
					else
					{
						bizEx.addError("0x0A01000100000001", String.format("0x0A01000100000001",key.toString()));
						return false;
					}
				}
				
				case channel:
				{
					// Only the single-flag values 1, 2, 4, 8 and 16 are accepted.
					int arg=((Integer) baseParamWrapper.getParamUpdateTemplate().getValue(key)).intValue();
					
					if((16)==(arg) 
							|| (2)==(arg) 
							|| (4)==(arg)  
							|| (8)==(arg) 
							|| (1)==(arg) )
					{
						break;
					}
					else
					{
						bizEx.addError("0x0A01000100000001", String.format("0x0A01000100000001",key.toString()));
						return false;
					}
					
				}
				
				case uselatest:
				{
					int arg=((Integer) baseParamWrapper.getParamUpdateTemplate().getValue(key)).intValue();
					
					if((4)==(arg) 
							|| (2)==(arg) 
							|| (1)==(arg) )
					{
						break;
					}
					else
					{
						bizEx.addError("0x0A01000100000001", String.format("0x0A01000100000001",key.toString()));
						return false;
					}
				}
				
				// Any key outside the cases above is an unknown key and fails the whole update.
				default:// the key is not registered within our project keys
				{
					bizEx.addError("0x0204000B00000003", "0x0204000B00000003"+key.toString()+",");
					return false;
				}
			}
		 }
		 
		 return isValidParam;
	}
	
	/**
	 * The pupose of the function is to check if the recor version if is the correct one
	 */
	private boolean validateRecordVersion(BusinessException bizEx)
	{
		int RecordVersion=baseParamWrapper.getParamUpdateTemplate().getRecordVersion();
	
		// Zero and negative record versions are rejected; an update needs at least version 1.
		if(RecordVersion <=0)
		{
			bizEx.addError("0x0204000B00000004");
			return false;
		}
		return true;
	}
	
	/**
	 * The pupose of the function is to check if param is well formed
	 */
	private boolean vaidateUserRequesting(BusinessException bizEx)
	{
		String uReq=baseParamWrapper.getParamUpdateTemplate().getUserRequesting();
		
		if(StringUtils.isNullOrWhiteSpace(uReq))
		{
			bizEx.addError("0x0204000B00000001");
			return false;
		}
		return true;
	}
	
	/**
	 * The pupose of the function is to check if param is well formed
	 */
	private boolean validateOnComputer(BusinessException businessException)
	{
		String onComp=baseParamWrapper.getParamUpdateTemplate().getOnComputer();
		
		if(StringUtils.isNullOrWhiteSpace(onComp))
		{
			businessException.addError("0x0204000B00000002");
			return false;
		}
		return true;
	}
	
	/**
	 * The purpose of the function is to check the DELETE params
	 */
	public boolean isValidDeleteParams()
	{
		BusinessException bizEx=new BusinessException();
		boolean isValid=true;
		
		// Both delete checks run independently, so both errors can be reported together.
		if(StringUtils.isNullOrWhiteSpace(baseParamWrapper.getParamDeleteTemplate().getUserRequesting()))
		{
			bizEx.addError("0x0204000200000001");
			isValid=false;
		}
		
		if(StringUtils.isNullOrWhiteSpace(baseParamWrapper.getParamDeleteTemplate().getOnComputer()))
		{
			bizEx.addError("0x0204000200000002");
			isValid=false;
		}
		
		if(bizEx.getErrors()!=null && bizEx.getErrors().size()>0)
		{
			throw bizEx;
		}
		
		return isValid;
	}
	
	/**
	 * The pupose of the function is to check the params for the GET infos
	 */
	public boolean isValidGetParamters()
	{
		BusinessException bizEx=new BusinessException();
		boolean isValid=true;
		
		isValid &=isValidParamSearchResult(bizEx);
		
		if(bizEx.getErrors()!=null && bizEx.getErrors().size()>0)
		{
			throw bizEx;
		}
		
		return isValid;
	}
	
	
	private boolean isValidParamSearchResult(BusinessException bizEx)
	{
		// 1) check if not out of range of our range system
		
		long SearchResult=baseParamWrapper.getParamGetTemplateInfo().getSearchResult();
		
		 // eliminate the possible params errors
		if((SearchResult|ConstAllowResultSelected)!=ConstAllowResultSelected)
		{
			// Reached when SearchResult has any bit set that is not in ConstAllowResultSelected;
			// ORing in only allowed bits leaves the mask unchanged.
			bizEx.addError(baseParamWrapper.getErrorMessage()+"0x0204000500000001");
			return false;
		}
		
		// 2) check if it have at least one flag of search
		long existdAtLestOne=((SearchResult ) & ~(1)
									& ~(0x20000000000L)); // erase the basic type flags of the mask
		
		// Clears bit 1 and 0x20000000000, then at least one flag must remain. For example,
		// SearchResult=1 becomes 0 and is rejected, while 3 becomes 2 and passes. Negative values
		// cannot reach here because the sign bit is outside the mask.
		if((existdAtLestOne)<=0)
		{
			bizEx.addError(baseParamWrapper.getErrorMessage()+"0x0204000500000002");
			return false;
		}
		
		return true;
	}
	
	/**
	 * The purpose of the function is to check the params for the approve template
	 */
	public boolean isValidApprovaleParam()
	{
	    
	    BusinessException bizEx=new BusinessException();
		boolean isValid=true;
	
		// This is a plain assignment, not &=, because it starts the running result.
		isValid = isValidMandatoryParam(bizEx);
		
		// 0x20 and 0x40 are the same 32 and 64 accepted in isValidMandatoryParam; for any other
		// action the error is already recorded there.
		switch(baseParamWrapper.getParamApproveTemplate().getApprovalAction())
		{
		    case 0x20:// approve
		    {
		        isValid &=isValidParamsForApprovalAction(bizEx);
		        break;
		    }
		    case 0x40:// reject
		    {
                isValid &=isValidParamsForRejectAction(bizEx);
                break;
		    }
		    default : 
		    {
		        isValid=false;
		        break;
		    }
		}
		
		/** final return phase  */
		
		if(bizEx.getErrors()!=null && bizEx.getErrors().size()>0)
		{
			throw bizEx;
		}
		
		return isValid;
	}
	
	private boolean isValidParamsForRejectAction(BusinessException bizEx)
	{
	    boolean isValid=true;
	    
	    // check if we have passing rejectedreason
	    Object rejectedReasonValue=baseParamWrapper.getTemplateApproveParam().getValue(TplKeyID.rejectedreason);
        if("".equals(rejectedReasonValue))
        {
            bizEx.addError("0x020400010000000C");
            isValid=false;
        }
	    
	    return isValid;
	}
	
    private boolean isValidParamsForApprovalAction(BusinessException bizEx)
    {
        boolean isValid=true;
        
		 for(TplKeyID key : baseParamWrapper.getTemplateApproveParam().getKeys())
		 {
			 Object value=baseParamWrapper.getTemplateApproveParam().getValue(key);
			 
			 if(value==null)
			 {
				 continue;
			 }
			 
             //1) validate the optionals params
			 if(value instanceof Integer 
					 && ((Integer) value).intValue()!=0
					 )
			 {
				 isValid&=ValidateOptionalParam((Integer)value,key,bizEx);
			 }
			 else if(value instanceof Object)
			 {
				 isValid&=ValidateOptionalParam(value,key,bizEx);
			 }
		 }
        
        /**
         * check if we have passing rejectedreason
         */
        Object rejectedReasonValue=baseParamWrapper.getTemplateApproveParam().getValue(TplKeyID.rejectedreason);
        if("".equals(rejectedReasonValue))
        {
            bizEx.addError("0x020400010000000C");
            isValid=false;
        }
        
        /**
         * check if we have passing templatename
         */
        Object templateNameValue=baseParamWrapper.getTemplateApproveParam().getValue(TplKeyID.templatename);
        if("".equals(templateNameValue))
        {
            bizEx.addError("0x020400010000000D");
            isValid=false;
        }
        
        return isValid;
    }
	
	
	private boolean ValidateOptionalParam(Object value ,TplKeyID key, BusinessException bizEx)
	{
		// Only expirydtg can change the result; for every other key this overload returns true.
		switch(key)
		{
			case templatename :
			{
				break;
			}
			
			case onembargodtg :
			{
				break;
			}
			
			case expirydtg :
			{
				return ValidateOptionalParamExpiryDTG(value, bizEx);
			}
			
			case onembargo :
			{
				try{
					// The pattern has two spaces before the hour. Only a formatting failure adds
					// an error here, and the result stays true.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
				    dateFormat.format(value);
				}catch(Exception e){
					bizEx.addError("0x020400010000000B");
				}

				break;
			}
			
			case rejectedreason :
			{
				break;
			}
			
			default :
			{
				break;
			}
		}
		
		return true;
	}
	
	private boolean ValidateOptionalParamExpiryDTG(Object ExpiryDTG, BusinessException bizEx)
	{
		Object OnEmbargoDTG = baseParamWrapper.getTemplateApproveParam().getValue(TplKeyID.onembargodtg);
		
		// The check passes at once when ExpiryDTG is the very same object as DefaultValue.OBJECT;
		// any other reference is validated.
		if(PDTemplateConstants.DefaultValue.OBJECT==ExpiryDTG)
		{
			return true;
		}
		
		String dtExpiry = null;
		
		try{
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		    dtExpiry = dateFormat.format(ExpiryDTG);
		}catch(Exception e){
			bizEx.addError("0x0204000100000009");
			return false;
		}
		
		/*
		 * if OnEmbargo is not a date that it will never true and also if OnEmbargo is an date that is not greater then ExpiryDTG 
		 */
		
		/*
		 * Here if on embargo is not default and not a date it will return false if it is can proceed
		 */
		if(PDTemplateConstants.DefaultValue.OBJECT!=OnEmbargoDTG)
		{
			try
			{
				// The embargo time must be strictly earlier than the expiry. Otherwise false is
				// returned without an error, so the caller returns false instead of throwing.
				if(Date.parse(OnEmbargoDTG.toString()) < Date.parse(dtExpiry.toString()))
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			catch(Exception e)
			{
				bizEx.addError("0x020400010000000A");
				return false;
			}
			
		}
		
		return true;
	}
	
	/**
	 * Reached only for nonzero values, so the value>0 tests below also exclude zero.
	 */
	private boolean ValidateOptionalParam(Integer value, TplKeyID keyID,BusinessException bizEx)
	{
		switch (keyID)
		{
			case category:
			{
				if(value<0)
				{
					bizEx.addError(String.format("0x0204000100000005",keyID.toString()));
					return false;
				}
				else if(value>0 && (((Integer) baseParamWrapper.getTemplateApproveParam().getValue(TplKeyID.subcategory)).intValue()==0 
					 || ((Integer) baseParamWrapper.getTemplateApproveParam().getValue(TplKeyID.category)).intValue()==0))
				{
					bizEx.addError("0x0204000100000008");
					return false;
				}
				break;
			}
			case media:
			{
				if((8)!=(value) 
						&& (2)!=(value) 
						&& (4)!=(value) 
						&& (1)!=(value) )
				{
					bizEx.addError(String.format("0x0A01000100000001",keyID.toString()));
					return false;
				}
				break;
			}
			case renderoption:
			{
				if((4)!=(value) 
						&& (2)!=(value) 
						&& (1)!=(value))
				{
					bizEx.addError(String.format("0x0A01000100000001",keyID.toString()));
					return false;
				}
				break;
			}
			
			case channel:
			{					
				if((16)!=(value) 
						&& (2)!=(value) 
						&& (4)!=(value)  
						&& (8)!=(value) 
						&& (1)!=(value) )
				{
					bizEx.addError(String.format("0x0A01000100000001",keyID.toString()));
					return false;
				}
				break;
			}
			case subcategory:
			{
				if(value<0)
				{
					bizEx.addError(String.format("0x0204000100000005",keyID.toString()));
					return false;
				}
				else if(value>0 && (((Integer) baseParamWrapper.getTemplateApproveParam().getValue(TplKeyID.subcategory)).intValue()==0 
						 || ((Integer) baseParamWrapper.getTemplateApproveParam().getValue(TplKeyID.category)).intValue()==0))
				{
					bizEx.addError("0x0204000100000008");
					return false;
				}
				break;
			}
			case uselatest:
			{
				if((4)!=(value) 
						&& (2)!=(value) 
						&& (1)!=(value))
				{
					bizEx.addError(String.format("0x0A01000100000001",keyID.toString()));
					return false;
				}
				break;
			}
			case dtgguard:
			{
				// dtgguard accepts exactly 128 and no other value.
				if(value!=(128))
				{
					bizEx.addError(String.format("0x0204000100000005",keyID.toString()));
					return false;
				}
				break;
			}
			// An error is added but true is returned; the recorded error still makes
			// isValidApprovaleParam throw.
			default:// error
			{
				bizEx.addError("0x0204000100000004"+keyID.toString());
				break;
			}
		}
		
		return true;
	}
		
	private boolean isValidMandatoryParam(BusinessException bizEx)
	{
	    boolean isValid=true;
	    
	    // Only 32 and 64 are valid approval actions.
	    if(baseParamWrapper.getParamApproveTemplate().getApprovalAction()!=32
                && baseParamWrapper.getParamApproveTemplate().getApprovalAction()!=64               
                )
	    {
	        bizEx.addError("0x0204000100000001");
	        isValid=false;
	    }
	    
	    // Approval requires a record version of at least 2, stricter than the update check.
	    if(baseParamWrapper.getParamApproveTemplate().getRecordVersion()<2)
	    {
	        bizEx.addError("0x0204000100000002");
	        isValid=false;
	    }
	    
	    if(baseParamWrapper.getParamApproveTemplate().getUserRequesting().trim().isEmpty())
	    {
	        bizEx.addError("0x0204000100000006");
	        isValid=false;
	    }
	    
	    if(baseParamWrapper.getParamApproveTemplate().getOnComputer().trim().isEmpty())
	    {
	        bizEx.addError("0x0204000100000007");
	        isValid=false;
	    }
	    
	   return isValid;
	}
	
	private boolean ValidateExistAtLeastOneKeyword(BusinessException bizEx)
	{
        int maskNumberOfKeywords=baseParamWrapper.getTemplateApproveParam().
                getGetMaskNumberOfKeyword();
        int maskNumberOfAtLesatKeyword=baseParamWrapper.getTemplateApproveParam().
                getGetMaskNumberOfExistAtLeastOneKeyword();
        
        // The check passes when the two masks share at least one set bit.
        if( (maskNumberOfKeywords & maskNumberOfAtLesatKeyword)==0)
        {
            bizEx.addError("0x0204000100000003");
            return false;
        }
        
        return true;
	}


	@Override
	protected void setDao() {
	}

}
