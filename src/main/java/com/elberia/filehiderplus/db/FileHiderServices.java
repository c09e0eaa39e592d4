/*
 * Runs the reads and writes on the two tables set up by DBConnection: it stores and reads the
 * security question pair, inserts lists of FolderBean rows, lists them, updates one row by id and
 * deletes rows by the ids in DeleteBean objects. Every method opens the writable database, does
 * its work and closes the database in its finally block, so no open handle is kept between calls.
 * Errors are printed and turned into 0, false, null or a partly filled list rather than thrown.
 */
package com.elberia.filehiderplus.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class FileHiderServices 
{
   private DBConnection conn;
   public FileHiderServices(Context ctx)
   {
	   // Only the helper is built here; the database file is opened or created on the first
	   // getWritableDatabase call.
	   conn=new DBConnection(ctx);
   }
   
   
   public long addSecurityQues(SecurityQuestionBean objbean)
   {
	   SQLiteDatabase db=null;
	   try
	   {
		   db=conn.getWritableDatabase();
		   ContentValues cv=new ContentValues();
		   cv.put("securityquestion",objbean.getSecurityQuestion());
		   cv.put("securityanswer",objbean.getSecurityAnswer());
		   // insert returns the new row id, which starts at 1, or -1 on failure, so any positive
		   // value means the row was stored.
		   long result=db.insert("securitymaster", null, cv);
		   if(result>0)
		   {
			   return 1;
		   }
		   else
		   {
			   return 0;
		   }
		   
	   }catch(Exception e)
	   {
		   System.out.println("addSecurityQues"+e);
		   return 0;
	   }
    finally
   {
	   try{
		   db.close();
	   }catch(Exception e)
	   {
		   System.out.println("2.addSecurityQues"+e);
	   }
   }
	   
   }
   
   public SecurityQuestionBean getSecurityAnswer()
   {
	   SQLiteDatabase db=null;
	   SecurityQuestionBean objbean=null;
	   try
	   {
		   db=conn.getWritableDatabase();
		   Cursor c=db.rawQuery("select * from securitymaster", null);
		   // Only the first row is read, so if the pair has been added more than once, the later
		   // rows are ignored.
		   if(c.moveToNext())
		   {
			   objbean=new SecurityQuestionBean();
			   objbean.setSecurityQuestion(c.getString(0));
			   objbean.setSecurityAnswer(c.getString(1));
		   }
		   c.close();
		   return objbean;
		   
	   }catch(Exception e)
	   {
          System.out.println("getSecurityAnswer"+e);	   
	   }
	   
	   finally
	   {
		   try
		   {
			   db.close();
		   }catch(Exception e)
		   {
			   System.out.println("getSecurityAnswer"+e);
		   }
	   }
	   return objbean;
   }
   
   public long addPath(ArrayList al)
   {
	   SQLiteDatabase db=null;
	   
	   try
	   {
		   db=conn.getWritableDatabase();
		   // One ContentValues is reused for all rows, which is sound only because each pass
		   // overwrites all four keys.
		   ContentValues cv=new ContentValues();
		   long result=0;
		   for(int i=0; i<al.size();i++)
		   {
			   FolderBean objBean=(FolderBean)al.get(i);
			   cv.put("path",objBean.getPath());
			   cv.put("status",objBean.getStatus());
			   cv.put("name", objBean.getName());
			   cv.put("isFolder", objBean.getIsFolder());
			   result=db.insert("foldermaster", "_pathid",cv);
		   }
		   // Only the last insert decides the result: with three beans where the second fails and
		   // the third succeeds, 1 is returned. An empty list leaves result at 0 and returns 0.
		   if(result>0)
		   {
			   return 1;
		   }
		   else
		   {
			   return 0;
		   }
		   
	   }catch(Exception e)
	   {
		   System.out.println("add Path"+e);
		   return 0;
	   }	   
	   finally
	   {
		   try
		   {
			   db.close();
		   }
		   catch(Exception e)
		   {
			   System.out.println("2.add Path"+e);
		   }
	   }
   }
   
   public ArrayList getAllPath()
   {
	   SQLiteDatabase db=null;
	   ArrayList al=null;
	   try
	   {
		 db=conn.getWritableDatabase();
		 // Columns are read by position, which relies on the create-table order _pathid, path,
		 // status, name, isFolder.
		 Cursor c=db.rawQuery("select * from foldermaster", null);
		 al=new ArrayList();
		 while(c.moveToNext())
		 {
			FolderBean objbean=new FolderBean();
			objbean.setPathid(c.getInt(0));
			objbean.setPath(c.getString(1));
			objbean.setStatus(c.getInt(2));
			objbean.setName(c.getString(3));
			objbean.setIsFolder(c.getString(4));
			al.add(objbean);
		 }
		 c.close();
		 return al; 
	   }catch(Exception e)
	   {
		   System.out.println("getAllpath"+e);
	   }
	   finally
	   {
		   try
		   {
			   db.close();
		   }catch(Exception e)
		   {
			   System.out.println("2.getAllPath"+e);
		   }
	   }
	   return al;
   }
   
   public boolean updateByPath(FolderBean objbean)
   {
	  SQLiteDatabase db=null;
	  try
	  {
		  db=conn.getWritableDatabase();
		  ContentValues cv=new ContentValues();
		  // Only path and status are written, so name and isFolder keep their stored values.
		  cv.put("path",objbean.getPath());
		  cv.put("status",objbean.getStatus());
		  String arr[]={String.valueOf(objbean.getPathid())};
		  // update returns the number of rows changed, which is 0 when no row has this id, giving
		  // false.
		  long result=db.update("foldermaster",cv,"_pathid=?",arr);
		  if(result>0)
		  {
			  return true;
		  }
		  else
		  {
			  return false;
		  }
	  }catch(Exception e)
	  {
	   System.out.println("updatepath"+e);	  
	  }
	  finally
	  {
		  try
		  {
			  db.close();
		  }catch(Exception e)
		  {
			  System.out.println("2.updatePath"+e);
		  }
	  }
	  return false;
   }
   
   public FolderBean getByPathId(int pathid)
   {
	   SQLiteDatabase db=null;
	   FolderBean objbean=null;
	   try
	   {
		db=conn.getWritableDatabase();
		String arr[]={String.valueOf(pathid)};
		Cursor c=db.rawQuery("select * from foldermaster" +
				" where _pathid=?", arr);
		if(c.moveToNext())
		{
			// Only path, status and isFolder are filled in, so the bean's pathid and name stay at
			// their defaults.
			objbean=new FolderBean();
			
			objbean.setPath(c.getString(1));
			objbean.setStatus(c.getInt(2));
			objbean.setIsFolder(c.getString(4));
		}
		c.close();
		return objbean;
	   }catch(Exception e)
	   {
		  System.out.println("getBypathId"+e);
	   }
	   finally
	   {
		   try
		   {
			   db.close();
		   }catch(Exception e)
		   {
			   System.out.println("getBypathId"+e);
		   }
	   }
	   return objbean;
   }
   
   public boolean deleteById(ArrayList al)
   {
	 SQLiteDatabase db=null;
	 try
	 {
		db=conn.getWritableDatabase(); 
		long result=0;
		// Each id is deleted on its own, and an empty list skips the loop and still returns true.
		for(int i=0; i<al.size();i++)
		{
			DeleteBean objb=(DeleteBean)al.get(i);
			String arr[]={String.valueOf(objb.getPathid())}; 	
			result=db.delete("foldermaster","_pathid=?",arr);
			// an id that matches no row is already gone; the rest are still deleted
			if(result<=0){
				continue;}
			
		}
		// False comes only from an exception.
		return true;
		
	 }catch(Exception e)
	 {
		 System.out.println("deleteById"+e);
	 }  
	 finally
	 {
		 try
		 {
			 db.close();
			 
		 }catch(Exception e)
		 {
			 System.out.println("deleteById"+e);
		 }
	 }
	 return false;
   }
  

}
